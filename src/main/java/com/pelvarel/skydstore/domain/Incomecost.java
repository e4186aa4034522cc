package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A 收入流水明细 record, as the print screen is given it. */
public class Incomecost implements Serializable {
}
