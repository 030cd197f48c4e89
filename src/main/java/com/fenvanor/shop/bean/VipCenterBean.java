/*
 * Plain holder for member tiers with no Jackson annotations. AuthBean sits inside DataBean, and
 * both are static, so they can be created without outer instances.
 */
package com.fenvanor.shop.bean;

/**
 * 会员中心: the member tiers.
 */
public class VipCenterBean {

    public static class DataBean {

        public static class AuthBean {
            private String name;
            private String title;
            private int level;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }
    }
}
