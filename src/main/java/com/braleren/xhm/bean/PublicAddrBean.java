/*
 * Forms a tree of named nodes, each holding a list of children of the same type; the type sets no
 * depth limit, and a list that was never set reads null, not empty.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 省市区节点 */
public class PublicAddrBean {
    private String name;
    private List<PublicAddrBean> nodes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PublicAddrBean> getNodes() {
        return nodes;
    }

    public void setNodes(List<PublicAddrBean> nodes) {
        this.nodes = nodes;
    }
}
