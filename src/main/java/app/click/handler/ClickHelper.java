/*
 * Final static holder of a prepare entry point that takes one click group's data.
 */
package app.click.handler;

import app.aux.script.ClicksGroupData;

public final class ClickHelper {

    public static void prepare(ClicksGroupData clickHandlerEntry) {
    }

}
