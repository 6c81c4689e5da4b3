package com.mineza.sollelin.event;

import com.mineza.sollelin.data.WXLoginBean;

/**
 * EventBus events of the older screens.
 */
public class GameEvents {
    /** The games that can be downloaded should be fetched again. */
    public static class SupportDownloadEvent {
    }

    /** The full game list was loaded (posted sticky). */
    public static class AllGameChangedEvent {
    }

    /** The game pages may load their lists (posted sticky). */
    public static class GameEvent {
    }

    /** Dual-channel acceleration was switched on or off. */
    public static class DualChannelEvent {
        public final Boolean open;

        public DualChannelEvent(Boolean open) {
            this.open = open;
        }
    }

    /** A WeChat authorization came back; its result logs the user in. */
    public static class LoginEvent {
        public final WXLoginBean loginType;

        public LoginEvent(WXLoginBean loginType) {
            this.loginType = loginType;
        }

        public WXLoginBean getLoginType() {
            return loginType;
        }
    }
}
