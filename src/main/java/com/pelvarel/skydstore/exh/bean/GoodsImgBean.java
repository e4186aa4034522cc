package com.pelvarel.skydstore.exh.bean;

import java.util.List;

/** appProduct/uploadPic: the uploaded pictures' addresses. */
public class GoodsImgBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
