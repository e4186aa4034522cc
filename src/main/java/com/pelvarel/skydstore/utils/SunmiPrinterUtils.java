/*
 * Prints the printShopsale, printWareouth and printRefundouth receipts on a SUNMI terminal's
 * printer through PrinterUtil's receipt code. The only change is the byte sequence sent when a
 * receipt ends. The three short overloads forward to PrinterUtil's longer forms and pass null for
 * the last two arguments.
 */
package com.pelvarel.skydstore.utils;

import com.pelvarel.skydstore.activity.BluetoothService;
import com.pelvarel.skydstore.domain.PayWay;
import com.pelvarel.skydstore.domain.Wareouth;
import com.pelvarel.skydstore.domain.Wareoutm;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Receipts for a SUNMI terminal's built-in printer (reached as a Bluetooth printer): the
 * PrinterUtil receipts, cut at the end; its sale slips take no parameter string or screen.
 */
public class SunmiPrinterUtils extends PrinterUtil {

    /**
     * Replaces the closing bytes that PrinterUtil's receipts end with.
     */
    @Override
    protected byte[] end() {
        return new byte[]{0x1B, 0x64, 0x03, 0x1D, 0x56, 0x01};
    }

    public void printShopsale(Wareouth note, ArrayList<Wareoutm> list, ArrayList<PayWay> pays, String salename, int hzfs, String quote, String foot, String header, BluetoothService service) throws UnsupportedEncodingException {
        // Callers on this printer pass only the nine receipt arguments; the inherited
        // eleven-argument form gets null for both extras.
        printShopsale(note, list, pays, salename, hzfs, quote, foot, header, service, null, null);
    }

    public void printWareouth(Wareouth note, ArrayList<Wareoutm> list, ArrayList<PayWay> pays, Map<String, String> bal, int hzfs, String quote, String foot, String header, BluetoothService service) throws UnsupportedEncodingException {
        printWareouth(note, list, pays, bal, hzfs, quote, foot, header, service, null, null);
    }

    public void printRefundouth(Wareouth note, ArrayList<Wareoutm> list, ArrayList<PayWay> pays, Map<String, String> bal, int hzfs, String quote, String foot, String header, BluetoothService service) throws UnsupportedEncodingException {
        printRefundouth(note, list, pays, bal, hzfs, quote, foot, header, service, null, null);
    }
}
