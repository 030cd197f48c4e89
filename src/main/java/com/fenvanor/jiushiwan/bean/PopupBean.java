package com.fenvanor.jiushiwan.bean;

/**
 * 运营弹窗: id 1 is a share offer, 2 a charge offer; the award is award_num of award_res.
 */
public class PopupBean {
    private int id;
    private String title;
    private String content;
    private String award_res;
    private int award_num;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAward_res() {
        return award_res;
    }

    public int getAward_num() {
        return award_num;
    }
}
