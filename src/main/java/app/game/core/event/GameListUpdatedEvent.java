package app.game.core.event;

/** Posted on EventBus once the game list has been reloaded from the server. */
public class GameListUpdatedEvent {
}
