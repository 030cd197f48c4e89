package com.fenvanor.jiushiwan.adapter.bean;

/**
 * 新人分红 state: is_new_role 0 while the user has no game role.
 */
public class NewRoleFhBean {
    private int is_new_role;

    public int getIs_new_role() {
        return is_new_role;
    }
}
