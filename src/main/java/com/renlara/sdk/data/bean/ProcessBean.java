/*
 * Immutable record of one process step, set once through the constructor and rendered by toString,
 * e.g. ProcessBean{name=login, describe=start, node=1}.
 */
package com.renlara.sdk.data.bean;

/**
 * One step of a tracked process: event name, readable description and node number.
 */
public class ProcessBean {
    private final String name;
    private final String describe;
    private final int node;

    public ProcessBean(String name, String describe, int node) {
        this.name = name;
        this.describe = describe;
        this.node = node;
    }

    @Override
    public String toString() {
        return "ProcessBean{name=" + name + ", describe=" + describe + ", node=" + node + "}";
    }
}
