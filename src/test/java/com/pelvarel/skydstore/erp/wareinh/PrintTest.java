/*
 * Tests the Bluetooth print screen opened for a purchase note, with Robolectric shadows standing
 * in for the adapter, the devices and the sockets. The screen lists paired and discovered devices,
 * connects to a chosen one through BluetoothService, and the print button writes the receipt to
 * that printer's socket. serviceFor plays the system's part by creating the service from the
 * Intent the screen started and registering its binder for the screen's bind, so it must run after
 * open. The receipt is read back from the socket's output sink and decoded as GBK. Device-type
 * tests override the brand property or the Build model before opening the screen.
 */
package com.pelvarel.skydstore.erp.wareinh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.activity.BluetoothService;
import com.pelvarel.skydstore.activity.LakalaPrintActivity;
import com.pelvarel.skydstore.activity.ScanBluetoothActivity2;
import com.pelvarel.skydstore.domain.Wareinh;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowBuild;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class PrintTest {

    static BluetoothDevice printer(String name, boolean bonded) {
        // The last address byte differs by bond state, so a bonded and an unbonded device built in
        // one test have distinct addresses.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:" + (bonded ? "55" : "66"));
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(bonded ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE);
        return device;
    }

    /** The print screen as the note screen opens it (TAG 1102 + WAREINH). */
    static ScanBluetoothActivity2 open(Wareinh note) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanBluetoothActivity2.class)
                .putExtra("TAG", 1102).putExtra("WAREINH", note);
        return Robolectric.buildActivity(ScanBluetoothActivity2.class, intent).setup().get();
    }

    /** The system's part: runs the service the screen starts and hands it to the screen's bind. */
    static BluetoothService serviceFor(ScanBluetoothActivity2 screen) {
        Intent started = shadowOf(screen).getNextStartedService();
        // Creates the service from the started Intent and delivers one start command, with flags 0
        // and start id 1.
        BluetoothService service = Robolectric.buildService(BluetoothService.class, started).create().startCommand(0, 1).get();
        Application app = RuntimeEnvironment.getApplication();
        // After this, a bindService call for BluetoothService returns this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothService.class), service.onBind(started));
        return service;
    }

    @Test
    public void printsTheNoteOnTheConnectedPrinterAndReprints() throws Exception {
        TestSupport.login();
        StubServer s = StubServer.start();
        // One note header, one line of 4 at 80 (320.00) and one cash payment of 100, so the
        // receipt should show 100.00 paid and 220.00 owed, that is 320.00 minus 100.00.
        s.insert("wareinh", new JSONObject().put("ID", "900").put("ACCID", "1001").put("NOTENO", "CG20261216-009")
                .put("NOTEDATE", "2026-12-16").put("HOUSEID", "1").put("PROVID", "11").put("HANDNO", "")
                .put("OPERANT", "Admin").put("STATETAG", "1").put("CLEARTAG", 0));
        s.insert("wareinm", new JSONObject().put("ACCID", "1001").put("NOTENO", "CG20261216-009").put("WARENO", "J20")
                .put("WARENAME", "牛仔裤").put("COLORNAME", "蓝色").put("SIZENAME", "30").put("AMOUNT", "4")
                .put("PRICE", "80").put("PRICE0", "80").put("DISCOUNT", "1").put("CURR", "320.00"));
        s.insert("wareinpay", new JSONObject().put("ACCID", "1001").put("NOTENO", "CG20261216-009")
                .put("PAYNO", "1").put("PAYNAME", "现金").put("CURR", "100"));
        BluetoothDevice printer = printer("AB-58MB", true);
        // Only this printer is bonded, so the paired list must hold exactly one row.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        Wareinh note = new Wareinh("900", "CG20261216-009", "1001", "2026-12-16", "11", "1", "1", "", "4", "320",
                "杭州织造", "总店", "Admin", "0", "1");

        ScanBluetoothActivity2 screen = open(note);
        BluetoothService service = serviceFor(screen);
        ListView paired = screen.findViewById(R.id.lv_paired_device);
        assertEquals(1, paired.getAdapter().getCount());
        // Tapping the paired row starts the connection, and printing only goes ahead once the
        // service reports state 3.
        paired.performItemClick(paired.getAdapter().getView(0, null, paired), 0, 0);
        TestSupport.waitFor(() -> service.getState() == 3);

        // Bytes the app writes to the printer socket arrive on this sink.
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        // sink.read blocks until data arrives or the socket closes, so reading happens on its own
        // thread. It is a daemon thread so that a socket left open does not keep the JVM alive.
        Thread reader = new Thread(() -> {
            try {
                for (int b; (b = sink.read()) >= 0; ) {
                    got.write(b);
                }
            } catch (Exception e) {
                // the socket closed
            }
        });
        reader.setDaemon(true);
        reader.start();

        screen.findViewById(R.id.btn_print).performClick();
        // The label awaited here appears late in the receipt, so the earlier sections are in place
        // before the content is checked.
        TestSupport.waitFor(() -> got.toString("GBK").contains("欠款"));
        String receipt = got.toString("GBK");
        assertTrue(receipt, receipt.contains("采购入库单") && receipt.contains("CG20261216-009") && receipt.contains("牛仔裤"));
        // (?s) lets .* cross line ends, and " +" allows any padding between a label and its value.
        assertTrue(receipt, receipt.contains("蓝色 30") && receipt.matches("(?s).*合计数量 +4\n.*合计金额 +320.00\n.*"));
        assertTrue(receipt, receipt.matches("(?s).*实付 +100.00\n.*欠款 +220.00\n.*现金 +100.00\n.*"));

        screen.findViewById(R.id.btn_print).performClick();
        // split with limit -1 keeps empty trailing pieces, so two receipt titles give exactly 3
        // pieces, showing that the reprint sent a full second receipt.
        TestSupport.waitFor(() -> got.toString("GBK").split("采购入库单", -1).length == 3);
    }

    @Test
    public void printingWithoutAConnectedPrinterIsRefused() throws Exception {
        ScanBluetoothActivity2 screen = open(new Wareinh());
        // The service is started without any printer chosen, so the screen sees a state other than
        // connected.
        serviceFor(screen).start(); // reports its state before any printer is chosen
        TestSupport.waitFor(() -> true);
        screen.findViewById(R.id.btn_print).performClick();
        assertEquals("你没有连接到一个设备!", TestSupport.lastToast());
    }

    @Test
    public void aFoundWoosimPrinterIsListedAndPairs() throws Exception {
        ScanBluetoothActivity2 screen = open(new Wareinh());
        // Opening the screen on an ordinary device starts discovery at once.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        BluetoothDevice woosim = printer("WOOSIM", false);
        // A found, unbonded device goes into the other-devices list, not the paired one.
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, woosim));
        TestSupport.waitFor(() -> true);
        ListView other = screen.findViewById(R.id.lv_other_device);
        assertEquals(1, other.getAdapter().getCount());

        other.performItemClick(other.getAdapter().getView(0, null, other), 0, 0);
        // Marking the device bonded and broadcasting the change moves it from the other list to
        // the paired list, with a toast.
        shadowOf(woosim).setBondState(BluetoothDevice.BOND_BONDED);
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, woosim));
        TestSupport.waitFor(() -> true);
        assertEquals("配对完成", TestSupport.lastToast());
        assertEquals(0, other.getAdapter().getCount());
        assertEquals(1, ((ListView) screen.findViewById(R.id.lv_paired_device)).getAdapter().getCount());
    }

    @Test
    public void aSunmiTerminalDoesNotScan() {
        // With this brand property overridden, opening the screen must not start discovery.
        ShadowSystemProperties.override("ro.product.brand", "SUNMI");
        open(new Wareinh());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
    }

    @Test
    public void aLakalaTerminalHandsThePrintToItsScreen() {
        // With this model set, the screen hands the print to LakalaPrintActivity and finishes
        // itself.
        ShadowBuild.setModel("V8");
        ScanBluetoothActivity2 screen = open(new Wareinh());
        TestSupport.next(screen, LakalaPrintActivity.class);
        assertTrue(screen.isFinishing());
    }
}
