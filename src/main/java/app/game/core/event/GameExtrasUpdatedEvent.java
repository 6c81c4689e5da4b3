package app.game.core.event;

/** Posted on EventBus once the games' extra entries have been reloaded. */
public class GameExtrasUpdatedEvent {
}
