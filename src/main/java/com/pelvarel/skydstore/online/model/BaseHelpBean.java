package com.pelvarel.skydstore.online.model;

import java.io.Serializable;

/**
 * One row of the create-shop pickers (shops, categories, managers): id, name, checked, and for a
 * manager the ten permission slots.
 */
public class BaseHelpBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private boolean checked;
    private int[] root;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int[] getRoot() {
        return root;
    }

    public void setRoot(int[] root) {
        this.root = root;
    }

}
