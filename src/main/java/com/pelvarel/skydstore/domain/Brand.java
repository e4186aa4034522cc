/*
 * Holds a brand id and name, both set once by the constructor; only the name can be read back, and
 * nothing here changes either later.
 */
package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A brand: its id and name. */
public class Brand implements Serializable {
    private String brandId;
    private String brandName;

    public Brand(String brandId, String brandName) {
        this.brandId = brandId;
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }
}
