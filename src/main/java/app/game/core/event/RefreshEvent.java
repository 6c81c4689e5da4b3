package app.game.core.event;

/**
 * EventBus event asking the activity tab to refresh its diamond and sign-in data.
 */
public class RefreshEvent {
}
