package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A 支出流水 record, as the print screen is given it. */
public class Paycurr implements Serializable {
}
