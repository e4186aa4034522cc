package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A 支出优惠流水 record, as the print screen is given it. */
public class Paydisc implements Serializable {
}
