/*
 * Builds each receipt in the out buffer, then sends it. Every print path follows the same order.
 * begin resets out and writes the init bytes, an optional centred header and the enlarged title.
 * Helpers then add header fields, wares and balance. finish appends the optional footer and the
 * end() bytes, and writes the whole buffer to the BluetoothService. All text passes through line,
 * which encodes it as GBK and ends it with 0x0A. pair and rule lay out columns with width() and
 * columns. An instance builds one receipt at a time, because begin replaces the shared buffer.
 */
package com.pelvarel.skydstore.utils;

import android.app.Activity;

import com.pelvarel.skydstore.activity.BluetoothService;
import com.pelvarel.skydstore.domain.Allotinh;
import com.pelvarel.skydstore.domain.Allotorderh;
import com.pelvarel.skydstore.domain.Allotouth;
import com.pelvarel.skydstore.domain.Custorderh;
import com.pelvarel.skydstore.domain.FirstIncome;
import com.pelvarel.skydstore.domain.FirstPay;
import com.pelvarel.skydstore.domain.Firsthouseh;
import com.pelvarel.skydstore.domain.Incomecost;
import com.pelvarel.skydstore.domain.Incomecurr;
import com.pelvarel.skydstore.domain.Incomedisc;
import com.pelvarel.skydstore.domain.Jxchz;
import com.pelvarel.skydstore.domain.PayWay;
import com.pelvarel.skydstore.domain.Paycost;
import com.pelvarel.skydstore.domain.Paycurr;
import com.pelvarel.skydstore.domain.Paydisc;
import com.pelvarel.skydstore.domain.Provorderh;
import com.pelvarel.skydstore.domain.Tempcheckh;
import com.pelvarel.skydstore.domain.Wareinh;
import com.pelvarel.skydstore.domain.Wareouth;
import com.pelvarel.skydstore.domain.Wareoutm;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receipts for a common 58 mm ESC/POS Bluetooth printer (32 columns, GBK text). Each method
 * formats its document: title, header fields, ware lines as hzfs asks (0 colour and size, 1 colour,
 * 2 neither), totals and payments, then writes it through BluetoothService, as many copies as
 * quote says.
 */
public class PrinterUtil {
    /**
     * These control bytes are written raw by bytes() rather than through line, so they are never
     * GBK-encoded.
     */
    private static final byte[] INIT = {0x1B, 0x40};
    private static final byte[] BIG_ON = {0x1D, 0x21, 0x11};
    private static final byte[] BIG_OFF = {0x1D, 0x21, 0x00};
    private static final byte[] CENTER = {0x1B, 0x61, 0x01};
    private static final byte[] LEFT = {0x1B, 0x61, 0x00};

    /**
     * The receipt being built. begin replaces it, so every text or byte call must come after
     * begin, and two receipts built at once on one instance would mix.
     */
    private ByteArrayOutputStream out;

    /** Characters a line holds (a Chinese character takes two). */
    protected int width() {
        // pair and rule measure against this value. A subclass can override it for wider paper,
        // and both follow the new width.
        return 32;
    }

    /** Bytes after the receipt: feed the paper out. */
    protected byte[] end() {
        return new byte[]{0x1B, 0x64, 0x04};
    }

    public void printProver(Provorderh note, ArrayList<Wareoutm> list, int hzfs, String quote, BluetoothService service) throws UnsupportedEncodingException {
        begin("采购订单", null);
        line("单号: " + note.getNoteno());
        wares(list, hzfs);
        finish(quote, null, service);
    }

    /**
     * Only this receipt passes the 实付 and 欠款 labels with a balance map. printRefoundinh uses the
     * same head but prints no payments.
     */
    public void printWareinh(Wareinh note, ArrayList<Wareoutm> list, ArrayList<PayWay> pays, Map<String, String> bal, int hzfs, String quote, BluetoothService service) throws UnsupportedEncodingException {
        begin("采购入库单", null);
        wareinhHead(note);
        wares(list, hzfs);
        balance(pays, bal, "实付", "欠款");
        finish(quote, null, service);
    }

    public void printRefoundinh(Wareinh note, ArrayList<Wareoutm> list, int hzfs, String quote, String foot, String header, BluetoothService service) throws UnsupportedEncodingException {
        begin("采购退货单", header);
        wareinhHead(note);
        wares(list, hzfs);
        finish(quote, foot, service);
    }

    public void printCustomerh(Custorderh note, ArrayList<Wareoutm> list, int hzfs, String quote, String foot, String header, BluetoothService service) throws UnsupportedEncodingException {
        // document prints the shared layout: title, note number, wares and copies, with the
        // optional header and footer.
        document("客户订单", note.getNoteno(), list, hzfs, quote, foot, header, service);
    }

    public void printApplyOfReturn(Custorderh note, ArrayList<Wareoutm> list, int hzfs, String quote, BluetoothService service) throws UnsupportedEncodingException {
        document("申请退货单", note.getNoteno(), list, hzfs, quote, null, null, service);
    }

    public void printAllotorderh(Allotorderh note, ArrayList<Wareoutm> list, int hzfs, String quote, BluetoothService service) throws UnsupportedEncodingException {
        document("调拨申请单", note.getNoteno(), list, hzfs, quote, null, null, service);
    }

    public void printAllotouth(Allotouth note, ArrayList<Wareoutm> list, int hzfs, String quote, BluetoothService service) throws UnsupportedEncodingException {
        document("调拨出库单", note.getNoteno(), list, hzfs, quote, null, null, service);
    }

    public void printAllotinh(Allotinh note, ArrayList<Wareoutm> list, int hzfs, String quote, BluetoothService service) throws UnsupportedEncodingException {
        document("调拨入库单", note.getNoteno(), list, hzfs, quote, null, null, service);
    }

    public void printTempcheckh(Tempcheckh note, ArrayList<Wareoutm> list, int hzfs, String quote, BluetoothService service) throws UnsupportedEncodingException {
        document("临时盘点单", note.getNoteno(), list, hzfs, quote, null, null, service);
    }

    public void printFirsthouseh(Firsthouseh note, ArrayList<Wareoutm> list, int hzfs, String quote, BluetoothService service) throws UnsupportedEncodingException {
        document("期初入库单", note.getNoteno(), list, hzfs, quote, null, null, service);
    }

    /**
     * No balance map is passed, so balance prints only the payment lines.
     */
    public void printShopsale(Wareouth note, ArrayList<Wareoutm> list, ArrayList<PayWay> pays, String salename, int hzfs, String quote, String foot, String header, BluetoothService service, String xxx, Activity activity) throws UnsupportedEncodingException {
        begin("零售单", header);
        line("单号: " + note.getNoteno());
        line("营业员: " + salename);
        wares(list, hzfs);
        balance(pays, null, null, null);
        finish(quote, foot, service);
    }

    public void printWareouth(Wareouth note, ArrayList<Wareoutm> list, ArrayList<PayWay> pays, Map<String, String> bal, int hzfs, String quote, String foot, String header, BluetoothService service, String xxx, Activity activity) throws UnsupportedEncodingException {
        // Sale and refund notes share outNote, which labels the balance 实收 and 欠款.
        outNote("销售出库单", note, list, pays, bal, hzfs, quote, foot, header, service);
    }

    public void printRefundouth(Wareouth note, ArrayList<Wareoutm> list, ArrayList<PayWay> pays, Map<String, String> bal, int hzfs, String quote, String foot, String header, BluetoothService service, String xxx, Activity activity) throws UnsupportedEncodingException {
        outNote("销售退货单", note, list, pays, bal, hzfs, quote, foot, header, service);
    }

    public void printPaycurr(Paycurr paycurr, BluetoothService service) throws UnsupportedEncodingException {
        titleOnly("支出流水", service);
    }

    public void printPaycost(Paycost paycost, BluetoothService service) throws UnsupportedEncodingException {
        titleOnly("支出流水明细", service);
    }

    public void printPaydisc(Paydisc paydisc, BluetoothService service) throws UnsupportedEncodingException {
        titleOnly("支出优惠流水", service);
    }

    public void printIncomecurr(Incomecurr incomecurr, BluetoothService service) throws UnsupportedEncodingException {
        titleOnly("收入流水", service);
    }

    public void printIncomecost(Incomecost incomecost, BluetoothService service) throws UnsupportedEncodingException {
        titleOnly("收入流水明细", service);
    }

    public void printIncomedisc(Incomedisc incomedisc, BluetoothService service) throws UnsupportedEncodingException {
        titleOnly("收入优惠流水", service);
    }

    public void printFirstpay(FirstPay firstpay, BluetoothService service) throws UnsupportedEncodingException {
        titleOnly("期初应付", service);
    }

    public void printFirstIncome(FirstIncome firstincome, BluetoothService service) throws UnsupportedEncodingException {
        titleOnly("期初应收", service);
    }

    public void printMoneyHouse(String basicInfo, List<Map<String, String>> xsList, String xshzxj, List<Map<String, String>> fyList, String fyhzxj,
                                List<Map<String, String>> szList, String szhzxj, String money, String remark, BluetoothService service) throws UnsupportedEncodingException {
        // Each group prints its rows' entries, a 小计 line and a rule. The report always prints one
        // copy.
        begin("经营月报", null);
        line(basicInfo);
        group("销售汇总", xsList, xshzxj);
        group("费用汇总", fyList, fyhzxj);
        group("收支汇总", szList, szhzxj);
        pair("结余", money);
        line("备注: " + (remark == null ? "" : remark));
        finish("1", null, service);
    }

    public void printWareoutCheck(List<Jxchz> list, int hzfs, BluetoothService service) throws UnsupportedEncodingException {
        begin("出货单汇总", null);
        // Running totals are kept as text, and add2 turns null or unparsable values into 0. For
        // example, "2" then "3.5" gives "5.5".
        String amount = "0", curr = "0";
        for (Jxchz j : list) {
            line(j.getWarename());
            pair("数量 " + j.getAmount(), j.getCurr());
            amount = ArithUtils.add2(amount, j.getAmount());
            curr = ArithUtils.add2(curr, j.getCurr());
        }
        rule();
        pair("合计数量", amount);
        // format type 0 gives two decimals, so "5.5" prints as 5.50.
        pair("合计金额", ArithUtils.format(0, curr));
        finish("1", null, service);
    }

    private void document(String title, String noteno, ArrayList<Wareoutm> list, int hzfs, String quote, String foot, String header, BluetoothService service) throws UnsupportedEncodingException {
        begin(title, header);
        line("单号: " + noteno);
        wares(list, hzfs);
        finish(quote, foot, service);
    }

    private void outNote(String title, Wareouth note, ArrayList<Wareoutm> list, ArrayList<PayWay> pays, Map<String, String> bal, int hzfs, String quote, String foot, String header, BluetoothService service) throws UnsupportedEncodingException {
        begin(title, header);
        line("单号: " + note.getNoteno());
        wares(list, hzfs);
        balance(pays, bal, "实收", "欠款");
        finish(quote, foot, service);
    }

    /**
     * Prints only the title and the end bytes, always as one copy.
     */
    private void titleOnly(String title, BluetoothService service) throws UnsupportedEncodingException {
        begin(title, null);
        finish("1", null, service);
    }

    private void wareinhHead(Wareinh note) throws UnsupportedEncodingException {
        line("单号: " + note.getNoteno());
        line("日期: " + note.getNotedate());
        line("供应商: " + note.getProvname());
        line("店铺: " + note.getHousename());
        line("经办: " + note.getOperant());
    }

    /** The ware lines, then their summed amount and money. */
    private void wares(ArrayList<Wareoutm> list, int hzfs) throws UnsupportedEncodingException {
        rule();
        String amount = "0", curr = "0";
        // hzfs 0 adds a colour and size line, 1 adds a colour line, and 2 or any other value adds
        // neither.
        for (Wareoutm w : list) {
            line(w.getWareno() + " " + w.getWarename());
            if (hzfs == 0) {
                line("  " + w.getColor() + " " + w.getSize());
            } else if (hzfs == 1) {
                line("  " + w.getColor());
            }
            // A discount shows as price times discount, for example 120*0.8. Without one, the bare
            // price prints.
            String price = w.getDiscount() == null ? w.getPrice0() : w.getPrice0() + "*" + w.getDiscount();
            // Amount times price goes on the left and the line's money on the right, for example "
            // 2 x 120*0.8" and "192".
            pair("  " + w.getAmount() + " x " + price, w.getCurr());
            // amount and curr sum every line. A null or non-numeric field adds 0 rather than
            // failing.
            amount = ArithUtils.add2(amount, w.getAmount());
            curr = ArithUtils.add2(curr, w.getCurr());
        }
        rule();
        pair("合计数量", amount);
        pair("合计金额", ArithUtils.format(0, curr));
    }

    /** Payments and the note's balance (fields of getwareinpaye and the like). */
    private void balance(ArrayList<PayWay> pays, Map<String, String> bal, String paid, String owed) throws UnsupportedEncodingException {
        // An empty or absent map skips the four balance rows. A missing key prints an empty value.
        if (bal != null && !bal.isEmpty()) {
            pair("应付", bal.get("CHECKCURR"));
            pair("免单", bal.get("FREECURR"));
            pair(paid, bal.get("BALCURR"));
            pair(owed, bal.get("QKCURR"));
        }
        if (pays != null) {
            for (PayWay p : pays) {
                pair("  " + p.getPayname(), p.getCurr());
            }
        }
    }

    private void group(String title, List<Map<String, String>> rows, String subtotal) throws UnsupportedEncodingException {
        line(title);
        if (rows != null) {
            for (Map<String, String> row : rows) {
                // Every entry of every row becomes one line, in the map's iteration order, so
                // HashMap rows come out in no fixed order.
                for (Map.Entry<String, String> e : row.entrySet()) {
                    pair("  " + e.getKey(), e.getValue());
                }
            }
        }
        pair("小计", subtotal);
        rule();
    }

    private void begin(String title, String header) throws UnsupportedEncodingException {
        // A fresh buffer per receipt, so nothing from an earlier print carries into this one.
        out = new ByteArrayOutputStream();
        bytes(INIT);
        bytes(CENTER);
        // The header prints centred at normal size, above the enlarged title.
        if (header != null && header.length() > 0) {
            line(header);
        }
        bytes(BIG_ON);
        line(title);
        // Size and alignment are reset after the title, so the body prints at normal size and
        // left-aligned.
        bytes(BIG_OFF);
        bytes(LEFT);
    }

    private void finish(String quote, String foot, BluetoothService service) throws UnsupportedEncodingException {
        if (foot != null && foot.length() > 0) {
            rule();
            line(foot);
        }
        bytes(end());
        // The buffer is taken once, so every copy sends identical bytes.
        byte[] receipt = out.toByteArray();
        int copies = 1;
        try {
            // A quote of "3" prints three copies. "0" or "-2" prints one, and null or "abc" fails
            // to parse and also prints one.
            copies = Math.max(1, Integer.parseInt(quote));
        } catch (NumberFormatException e) {
            copies = 1;
        }
        for (int i = 0; i < copies; i++) {
            // Each copy is a separate write of the whole receipt, including the INIT bytes at its
            // start.
            service.write(receipt);
        }
    }

    private void rule() throws UnsupportedEncodingException {
        StringBuilder s = new StringBuilder();
        // A full-width line of dashes: 32 of them with the default width().
        for (int i = 0; i < width(); i++) {
            s.append('-');
        }
        line(s.toString());
    }

    /** The label on the left and the value on the right of one line. */
    private void pair(String label, String value) throws UnsupportedEncodingException {
        String v = value == null ? "" : value;
        // Worked case: the label 合计数量 is 8 columns and the value "12" is 2, so 32 - 8 - 2 = 22
        // spaces sit between them.
        int gap = width() - columns(label) - columns(v);
        StringBuilder s = new StringBuilder(label);
        // At least one space is kept even when label and value overflow the width. Such a line is
        // then longer than width() columns.
        for (int i = 0; i < Math.max(1, gap); i++) {
            s.append(' ');
        }
        line(s.append(v).toString());
    }

    private void line(String text) throws UnsupportedEncodingException {
        // A null text prints as an empty line. The UnsupportedEncodingException that every print
        // method declares comes from this GBK encoding.
        bytes((text == null ? "" : text).getBytes("GBK"));
        bytes(new byte[]{0x0A});
    }

    private void bytes(byte[] b) {
        // ByteArrayOutputStream grows as needed. out is null until begin has run.
        out.write(b, 0, b.length);
    }

    private static int columns(String s) {
        int n = 0;
        for (int i = 0; i < s.length(); i++) {
            // Any character at or above 0x80 counts as two columns, so "单号: A1" is 4 + 4 = 8.
            n += s.charAt(i) < 0x80 ? 1 : 2;
        }
        return n;
    }
}
