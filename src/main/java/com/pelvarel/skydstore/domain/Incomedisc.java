package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A 收入优惠流水 record, as the print screen is given it. */
public class Incomedisc implements Serializable {
}
