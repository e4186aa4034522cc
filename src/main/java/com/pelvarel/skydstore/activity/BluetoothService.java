/*
 * Holds at most one Bluetooth printer link and reports its progress to whichever Messenger the
 * starting or binding intent supplied. connect cancels any earlier threads and starts a
 * ConnectThread, which opens the socket off the calling thread. On success that thread hands the
 * socket to a ConnectedThread, which keeps reading incoming bytes, while write sends bytes on the
 * caller's thread. state, connectThread and connectedThread are shared between these threads and
 * guarded by the service's monitor. A thread reports success or failure only while it is still the
 * current one, so a superseded attempt ends quietly.
 */
package com.pelvarel.skydstore.activity;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The printer connection: an RFCOMM (serial port) socket to one Bluetooth printer. The screen that
 * starts or binds it passes a Messenger as extra "Handler" and gets the ScanBluetoothActivity2
 * messages: STATE_CHANGE (arg1 the state), READ, WRITE, DEVICE_NAME and TOAST.
 */
public class BluetoothService extends Service {
    /** Not started; ready (no connection); connecting; connected. */
    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    /**
     * The service record UUID that the printer socket is created for in ConnectThread.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** Whether the connected printer takes data. */
    public boolean CANPRINT;

    private final IBinder binder = new MyBinder();
    /**
     * Holds the last Messenger passed in. While it is null, send drops every report.
     */
    private Messenger messenger;
    /**
     * Read through getState and changed only inside synchronized methods or blocks of this
     * service.
     */
    private int state = STATE_NONE;
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;

    public class MyBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        takeMessenger(intent);
        // START_NOT_STICKY: if the process is killed, the service is not recreated with a null
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding also takes the Messenger, so a screen that only binds still gets the reports.
        takeMessenger(intent);
        return binder;
    }

    @Override
    public void onDestroy() {
        // Closing the sockets makes a blocked read throw, and because the thread fields are
        // already null, that thread exits without reporting.
        stop();
        super.onDestroy();
    }

    private void takeMessenger(Intent intent) {
        // An intent without the extra leaves the earlier Messenger in place.
        if (intent != null && intent.getParcelableExtra("Handler") != null) {
            messenger = intent.getParcelableExtra("Handler");
        }
    }

    public synchronized int getState() {
        return state;
    }

    private synchronized void setState(int newState) {
        state = newState;
        // arg1 carries the new state; arg2 is unused and set to -1.
        send(Message.obtain(null, ScanBluetoothActivity2.MESSAGE_STATE_CHANGE, newState, -1));
    }

    /** Drops any connection and waits for a device to connect to. */
    public synchronized void start() {
        cancelThreads();
        // STATE_LISTEN here means idle and ready to connect; no server socket is opened.
        setState(STATE_LISTEN);
    }

    /** Connects to the printer, dropping the current connection. */
    public synchronized void connect(BluetoothDevice device) {
        cancelThreads();
        // Old threads are cancelled before the new one is created, so only one attempt exists at a
        // time. The state is set to CONNECTING after start, but connect holds the monitor, so the
        // new thread's synchronized connected call cannot send CONNECTED before it.
        connectThread = new ConnectThread(device);
        connectThread.start();
        setState(STATE_CONNECTING);
    }

    public synchronized void stop() {
        cancelThreads();
        // Assigned directly rather than through setState, so stopping sends no STATE_CHANGE
        // message.
        state = STATE_NONE;
    }

    /** Writes the bytes to the printer; false when no printer is connected. */
    public boolean write(byte[] out) {
        ConnectedThread thread;
        // The current thread is read under the lock, but the blocking write runs outside it, so a
        // slow printer does not hold up connect, stop or the threads' callbacks.
        synchronized (this) {
            if (state != STATE_CONNECTED) {
                return false;
            }
            thread = connectedThread;
        }
        return thread.write(out);
    }

    /**
     * Called only from start, connect and stop, which all hold the monitor. Closing the sockets
     * makes the old threads' blocked calls throw, and nulling the fields makes those threads skip
     * their reports.
     */
    private void cancelThreads() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        CANPRINT = false;
    }

    /**
     * Runs on ConnectThread with the monitor held. DEVICE_NAME is sent before STATE_CONNECTED, so
     * the screen has the name by the time it sees the new state.
     */
    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        connectThread = null;
        connectedThread = new ConnectedThread(socket);
        connectedThread.start();
        CANPRINT = true;
        Message msg = Message.obtain(null, ScanBluetoothActivity2.MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(ScanBluetoothActivity2.DEVICE_NAME, device.getName());
        msg.setData(bundle);
        send(msg);
        setState(STATE_CONNECTED);
    }

    /**
     * Shared by a failed connect and a dropped link: it sends a TOAST with the text, then sets the
     * state back to LISTEN so the screen may connect again.
     */
    private synchronized void failed(String text) {
        connectThread = null;
        connectedThread = null;
        CANPRINT = false;
        Message msg = Message.obtain(null, ScanBluetoothActivity2.MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(ScanBluetoothActivity2.TOAST, text);
        msg.setData(bundle);
        send(msg);
        setState(STATE_LISTEN);
    }

    private void send(Message msg) {
        if (messenger != null) {
            try {
                // A RemoteException means the receiving side is gone, and the report is dropped.
                messenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice device;
        private BluetoothSocket socket;

        ConnectThread(BluetoothDevice device) {
            this.device = device;
        }

        public void run() {
            // Discovery is cancelled first because an ongoing scan slows down a Bluetooth
            // connection.
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                // Blocks until the link is made or fails; a close by cancel from another thread
                // makes it throw.
                socket.connect();
            } catch (IOException e) {
                cancel();
                synchronized (BluetoothService.this) {
                    // Only the current attempt reports a failure; an attempt already replaced by
                    // connect or stop ends silently.
                    if (connectThread == this) {
                        failed("无法连接设备");
                    }
                }
                return;
            }
            synchronized (BluetoothService.this) {
                // A socket that connected after this attempt was replaced is closed rather than
                // handed over.
                if (connectThread == this) {
                    connected(socket, device);
                } else {
                    cancel();
                }
            }
        }

        void cancel() {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private InputStream in;
        private OutputStream out;

        ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
            try {
                in = socket.getInputStream();
                out = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void run() {
            byte[] buffer = new byte[1024];
            while (true) {
                try {
                    int n = in.read(buffer);
                    // read returns -1 at end of stream, and turning that into an IOException sends
                    // it through the same disconnect handling.
                    if (n < 0) {
                        throw new IOException("closed");
                    }
                    // Each chunk read is decoded as GBK text and sent as READ, with arg1 holding
                    // the byte count.
                    send(Message.obtain(null, ScanBluetoothActivity2.MESSAGE_READ, n, -1, new String(buffer, 0, n, "GBK")));
                } catch (IOException e) {
                    // Closes the socket, then reports the drop only if this is still the current
                    // connection, so no report is sent when stop or connect closed it on purpose.
                    cancel();
                    synchronized (BluetoothService.this) {
                        if (connectedThread == this) {
                            failed("设备连接已断开");
                        }
                    }
                    return;
                }
            }
        }

        boolean write(byte[] bytes) {
            try {
                out.write(bytes);
                out.flush();
                // WRITE carries only the byte count in arg1, not the bytes themselves.
                send(Message.obtain(null, ScanBluetoothActivity2.MESSAGE_WRITE, bytes.length, -1));
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        void cancel() {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
