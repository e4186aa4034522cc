package com.pelvarel.skydstore.utils;

/**
 * Receipts for a WOOSIM printer: the same receipts as PrinterUtil; the Woosim line feeds the
 * paper further out to its tear bar.
 */
public class WoosimPrinterUtil extends PrinterUtil {

    @Override
    protected byte[] end() {
        return new byte[]{0x1B, 0x64, 0x06};
    }
}
