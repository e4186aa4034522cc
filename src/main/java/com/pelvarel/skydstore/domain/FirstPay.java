package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A 期初应付 record, as the print screen is given it. */
public class FirstPay implements Serializable {
}
