/*
 * Read-only jump holder: a missing jump_type parses as 0, and a missing jump_value stays null.
 */
package com.dtk.lib_base.entity;

/** Where a tap leads: the jump type and its value (a goods id, an address), filled by Gson. */
public class JumpBean {

    private int jump_type;
    private String jump_value;

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
