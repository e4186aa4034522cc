/*
 * Holds a mutable event record: an action string, a payload t of type T, an int posiTion, and the
 * extra strings totalamt, totalcurr and operant. The constructors set longer and longer prefixes
 * of action, t and posiTion. Any field that is not passed stays null, or 0 for posiTion.
 */
package com.pelvarel.skydstore.event;

public class BaseEvent<T> {

    //事件类型
    String action;
    //对象
    T t;
    //位置
    int posiTion;

    /**
     * No constructor sets these two; they are filled only through their setters.
     */
    String totalamt,totalcurr;

    public String getTotalamt() {
        return totalamt;
    }

    public void setTotalamt(String totalamt) {
        this.totalamt = totalamt;
    }

    public String getTotalcurr() {
        return totalcurr;
    }

    public void setTotalcurr(String totalcurr) {
        this.totalcurr = totalcurr;
    }

    public String getOperant() {
        return operant;
    }

    public void setOperant(String operant) {
        this.operant = operant;
    }

    /**
     * Declared after its accessors, and like the totals it is set only by setOperant.
     */
    String operant;

    public BaseEvent() {
    }

    public BaseEvent(String action) {
        this.action = action;
    }

    public BaseEvent(String action, T t) {
        this.action = action;
        this.t = t;
    }

    public BaseEvent(String action, T t, int posiTion) {
        this.action = action;
        this.t = t;
        this.posiTion = posiTion;
    }
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public int getPosiTion() {
        return posiTion;
    }

    public void setPosiTion(int posiTion) {
        this.posiTion = posiTion;
    }
}
