package com.pelvarel.skydstore.bean;

import android.bluetooth.BluetoothDevice;

/** A paired printer in the print screen's list, with its connection state (0 off, 2 connecting, 3 connected). */
public class BlueToothBean {
    private BluetoothDevice device;
    private int state;

    public BlueToothBean(BluetoothDevice device, int state) {
        this.device = device;
        this.state = state;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
