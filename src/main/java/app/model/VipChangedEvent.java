package app.model;

/**
 * Posted on EventBus when a payment turned a diverted (shared-line) user into a paid VIP, so the
 * acceleration is redone on the VIP line.
 */
public class VipChangedEvent {
}
