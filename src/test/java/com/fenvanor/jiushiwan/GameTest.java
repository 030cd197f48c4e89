/*
 * Drives the game main screen under Robolectric. Each test signs in, as a new account or
 * "player_with_role", or stays signed out, then opens MainActivity through openGame. That helper
 * waits until the screen's launch-time answers are shown, so later dialogs and popups belong to
 * the test's own step. The tests then click entries, confirm AlertDialogs found by their message,
 * press buttons in popup windows, and read the started intents. Because signIn has already taken
 * its own intent off the queue, nextStarted returns the screen that the latest click opened.
 */
package com.fenvanor.jiushiwan;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvanor.AppTestCase;
import com.fenvanor.jiushiwan.ui.activity.ExtensionActivity;
import com.fenvanor.jiushiwan.ui.activity.H5GameActivity;
import com.fenvanor.jiushiwan.ui.activity.HelpCenterActivity;
import com.fenvanor.jiushiwan.ui.activity.LuckDrawActivity;
import com.fenvanor.jiushiwan.ui.activity.MainActivity;
import com.fenvanor.jiushiwan.ui.activity.ShareThemActivity;
import com.fenvanor.jiushiwan.ui.activity.hongbao.RedpacketListActivity;
import com.fenvanor.jiushiwan.ui.dialog.NewRoleDialog;
import com.fenvanor.jiushiwan.ui.fragment.main.left.GameLeftView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameTest extends AppTestCase {
    /**
     * Expected value of the h5gameUrl extra whenever the game page is opened.
     */
    private static final String GAME_WEBSITE = "https://api-host.example/game/";
    private static final String NOTICE = "限时特惠：6元购买1000经验";

    /**
     * Opens the game main screen and waits for what it shows at launch: the limit-buy answer and,
     * for a user with a role, the operation popup, so that later popups belong to the test's step.
     */
    private View openGame() {
        // The content view of the activity, so later lookups stay inside the screen.
        View game = launch(MainActivity.class).findViewById(android.R.id.content);
        // Either the limit-buy notice has text, or a dialog is up; signed out, the screen shows a
        // dialog instead of the notice.
        waitFor(() -> text(game, R.id.iv_bottom2).length() > 0 || ShadowDialog.getLatestDialog() != null);
        // Only an account with is_newRole "1" gets the operation popup, so only then is it waited
        // for.
        if ("1".equals(user("is_newRole"))) {
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        }
        return game;
    }

    private static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Taps confirm on the shown dialog with message (a late answer to an earlier step may have
     * shown another dialog since); its listener runs from the main looper.
     */
    private static void confirmAlert(String message) {
        // Searches every shown dialog instead of only the latest one, and matches a showing
        // AlertDialog by its exact message; String.valueOf turns a null message into "null", which
        // matches nothing.
        AlertDialog alert = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof AlertDialog && dialog.isShowing()
                        && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage())))
                .findFirst().orElseThrow(() -> new AssertionError("no dialog: " + message));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the tasks already due without moving the clock, so the click's effects are visible
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String alertMessage() {
        return shadowOf(latestAlert()).getMessage().toString();
    }

    private static View latestPopup() {
        // Content of the most recent popup window; throws NullPointerException when none was
        // shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void gameMainScreenFollowsTheBackend() {
        // A new account, which the checks below expect to have the notice, a free spin and no red
        // packet.
        signIn(null);
        View game = openGame();
        assertEquals(NOTICE, text(game, R.id.iv_bottom2));
        assertEquals(View.VISIBLE, game.findViewById(R.id.iv_buy).getVisibility());
        // A new user has a free spin but no red packet.
        assertNotNull(game.findViewById(R.id.iv_iv_choujiang_enter).getAnimation());
        assertNull(game.findViewById(R.id.iv_open_redpacket).getAnimation());

        // The new-role dialog can appear after openGame returns, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewRoleDialog);
        // button1 is the dialog's positive button, which opens the game page.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Intent h5 = nextStarted();
        assertEquals(H5GameActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals(GAME_WEBSITE, h5.getStringExtra("h5gameUrl"));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        signIn("player_with_role");
        View game = openGame();
        // entries[i] must start screens[i]; each click's intent is popped right away, so a click
        // that starts nothing makes started null and fails.
        int[] entries = {R.id.shouyi_click, R.id.game_gg_click, R.id.iv_iv_choujiang_enter, R.id.iv_open_redpacket, R.id.iv_bottom};
        Class<?>[] screens = {ExtensionActivity.class, HelpCenterActivity.class, LuckDrawActivity.class,
                RedpacketListActivity.class, H5GameActivity.class};
        for (int i = 0; i < entries.length; i++) {
            game.findViewById(entries[i]).performClick();
            Intent started = nextStarted();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void clearCacheAsksFirstThenEmptiesTheCache() throws IOException {
        signIn("player_with_role");
        View game = openGame();
        // The file must not exist beforehand, since createNewFile returns true only when it
        // creates it.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "game.tmp");
        assertTrue(cached.createNewFile());
        game.findViewById(R.id.iv_clear).performClick();
        assertEquals("警告", shadowOf(latestAlert()).getTitle().toString());
        // The first click only asks; the file is deleted after confirming.
        assertTrue(cached.exists());
        // Confirms whichever message the warning shows.
        confirmAlert(alertMessage());
        assertFalse(cached.exists());
        assertEquals("清除成功!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search of the view tree for the first GameLeftView; null when there is none.
     */
    private static GameLeftView drawer(View view) {
        if (view instanceof GameLeftView) {
            return (GameLeftView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GameLeftView found = drawer(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bonusEntryOpensTheDrawer() {
        signIn("player_with_role");
        View game = openGame();
        game.findViewById(R.id.game_fenhong_click).performClick();
        // Searches from the root view, so a drawer attached outside the content view is found too,
        // and isShown also requires every ancestor to be visible.
        waitFor(() -> drawer(game.getRootView()) != null && drawer(game.getRootView()).isShown());
        assertTrue(drawer(game.getRootView()).getChildCount() > 0);
    }

    /**
     * Buys the offer: offer window, confirm dialog, then the pay mode payType.
     */
    private void buy(View game, int payType) {
        game.findViewById(R.id.iv_buy).performClick();
        // Confirms the offer popup, which leads to the confirm dialog below.
        latestPopup().findViewById(android.R.id.button1).performClick();
        confirmAlert("确定为3区账号购买经验瓶？");
        // The latest popup is now the pay-mode window; RadioGroup.check takes a view id, so
        // payType must be the id of one of its buttons.
        View payModes = latestPopup();
        ((RadioGroup) ((ViewGroup) payModes).getChildAt(1)).check(payType);
        payModes.findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void buyGoesThroughOfferPayModeAndPayToTheResultDialog() {
        signIn("player_with_role");
        View game = openGame();
        buy(game, 1);
        // The first payment ends in the cancelled dialog; dismissing it lets the next wait tell a
        // new dialog from this one.
        waitFor(() -> "支付已取消".equals(alertMessage()));
        latestAlert().dismiss();
        buy(game, 2);
        // isShowing excludes the dialog dismissed above, so only a dialog raised by the second
        // purchase passes.
        waitFor(() -> latestAlert().isShowing() && "支付已取消".equals(alertMessage()));
    }

    @Test
    public void buyWithoutLimitBuyDataToastsAndANewRoleIsSentToCreateOne() {
        // Signed out, openGame returns once the login prompt is shown.
        View game = openGame();
        assertEquals("请先登录", alertMessage());
        game.findViewById(R.id.iv_buy).performClick();
        // Without limit-buy data the buy button only shows a toast.
        assertEquals("没有获取到数据", ShadowToast.getTextOfLatestToast());

        // A new account has no role, so buying asks to create one first.
        signIn(null);
        View newRole = openGame();
        newRole.findViewById(R.id.iv_buy).performClick();
        confirmAlert("还未创建角色，前往创建？");
        Intent h5 = nextStarted();
        // The game page is opened with no_create_game set to 1.
        assertEquals(1, h5.getIntExtra("no_create_game", 0));
        assertEquals(GAME_WEBSITE, h5.getStringExtra("h5gameUrl"));
    }

    @Test
    public void operationPopupShowsForAUserWithARoleAndOpensShare() {
        signIn("player_with_role");
        openGame();
        // Children 0 to 2 are the title, the description and the reward line; button1 opens the
        // share screen.
        ViewGroup popup = (ViewGroup) latestPopup();
        assertEquals("分享有礼", ((TextView) popup.getChildAt(0)).getText().toString());
        assertEquals("分享游戏给好友即可领取奖励", ((TextView) popup.getChildAt(1)).getText().toString());
        assertEquals("奖励：100 金币", ((TextView) popup.getChildAt(2)).getText().toString());
        popup.findViewById(android.R.id.button1).performClick();
        Intent share = nextStarted();
        assertEquals(ShareThemActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the reward type and amount shown in the popup.
        assertTrue(share.getBooleanExtra("playgame_share", false));
        assertEquals("金币", share.getStringExtra("playgame_type"));
        assertEquals(100, share.getIntExtra("playgame_num", 0));
    }
}
