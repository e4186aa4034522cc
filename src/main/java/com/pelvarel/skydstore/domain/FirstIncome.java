package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A 期初应收 record, as the print screen is given it. */
public class FirstIncome implements Serializable {
}
