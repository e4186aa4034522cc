package com.pelvarel.skydstore.utils;

/** Receipts for the ZQ AB-341M: a 80 mm head (48 columns), otherwise as PrinterUtil. */
public class ZQPrinterUtil extends PrinterUtil {

    @Override
    protected int width() {
        return 48;
    }
}
