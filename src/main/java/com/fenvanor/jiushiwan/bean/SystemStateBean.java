/*
 * Values parsed once by BaseApplication.getSystemStateBean and cached there; every field,
 * including the is_show_game switch, stays a string exactly as the JSON gives it.
 */
package com.fenvanor.jiushiwan.bean;

/**
 * The app's switches, read from res/raw/system_state.json.
 */
public class SystemStateBean {
    private String is_show_game;
    private String game_background_url;
    private String game_url;
    private String game_website;

    public String getIs_show_game() {
        return is_show_game;
    }

    public String getGame_background_url() {
        return game_background_url;
    }

    public String getGame_url() {
        return game_url;
    }

    public String getGame_website() {
        return game_website;
    }
}
