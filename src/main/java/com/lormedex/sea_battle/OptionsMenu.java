/*
 * Settings menu that lists a sound toggle and a vibration toggle only when the device reports them
 * available, followed by a back item. Item ids stay 0, 1 and 2 whatever slot the item lands in, so
 * onSelect switches on id, not position. The back item saves and applies settings before returning
 * to returnTo; event 2 returns at once without either call.
 */
package com.lormedex.sea_battle;

import com.lormedex.game_engine.GameEngine;
import com.lormedex.game_engine.GameListener;
import com.lormedex.game_engine.ResourceBank;
import com.lormedex.game_engine.gui.GameMenu;
import com.lormedex.game_engine.gui.MenuItem;
import com.lormedex.game_engine.render.RenderContext;

final class OptionsMenu extends GameMenu {

	/**
	 * State to go back to
	 */
	public GameListener returnTo = null;
	
	public OptionsMenu(GameEngine game) { super(game);  }

	public final void reset() {
		buildMenu();
		super.reset();
	}
	
	/**
	 * Renders the menu's background
	 */
	public final void clearBackground(RenderContext context) {
		BattleRenderer.drawSplash(context, owner.resources);
	}

	private void buildMenu() {
		final ResourceBank resources = owner.resources;
		owner.canvas.setCaption(resources.getString(8));
		items.setCapacity(3);
		
		int i = 0;
		if (owner.sound.isAvailable()) {
			items.set(0, new MenuItem(0, buildLabel((short)17, owner.settings.soundOn)));
			i++;
		}
		
		if (owner.vibra.isAvailable()) {
			items.set(i, new MenuItem(1, buildLabel((short)18, owner.settings.vibraOn)));
			i++;
		}
		items.set(i, new MenuItem(2, resources.getString(14)));
		i++;
		
		// The count runs from 1 to 3: with vibration but no sound, vibration sits in slot 0, back
		// in slot 1, and the count is 2.
		items.setCount(i);
	}
	
	private String buildLabel(short str, boolean on) {
		final ResourceBank resources = owner.resources;
		String label = resources.getString(str) + " : ";
		if (on) label += resources.getString(19); else label += resources.getString(20); 
		return label;  
	}
	
	protected final void onSelect(MenuItem item) {
			switch (item.id) {
			case 0:
				// The flag changes in owner.settings at once and the label is rebuilt in place;
				// nothing is saved or applied until item 2.
				owner.settings.soundOn = !owner.settings.soundOn;
				item.label = buildLabel((short)17, owner.settings.soundOn);
				return;
			case 1:
				owner.settings.vibraOn = !owner.settings.vibraOn;
				item.label = buildLabel((short)18, owner.settings.vibraOn);
				return;
			case 2:
				owner.settings.save();
				owner.applySettings();
				owner.setState(returnTo);
				return;
			}
	}
	
	/**
	 * Handles menu events
	 */
	public final void onEvent(short event) {
		switch (event) {
		case 2:
			owner.setState(returnTo); return;
		default:
			super.onEvent(event); return;
		}
	}
}
