/* Stand-in for AndEngine (not served by any registry here): draws and plays nothing; only what the game calls. */
package org.andengine.engine.handler;

import java.util.ArrayList;

/** Handlers may unregister themselves or others, or switch scenes, while the list runs. */
public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this)) {
			if (this.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
	}
}
