/*
 * Full-screen picker for a theme decoration. Palette packs from PaletteRegistry are loaded into
 * ThemeDecorPickView. The selection comes from intent extras on first start and from saved state
 * after recreation, while the intent's pack and decor are always marked as context. The view
 * reports back through ThemeDecorSelectionListener, and onSelectionCleared returns the current
 * pack key and decor name in the same extras used for input. onDestroy detaches packs, presenter
 * and the view's handler.
 */
package com.brisatra.slidefx.project.activities;

import android.content.Intent;
import android.os.Bundle;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.views.ThemeDecorPickView;

import unnamed.ActivityTitle;
import unnamed.ItemKey;
import unnamed.PaletteList;
import unnamed.PaletteRegistry;
import unnamed.ResultActivity;
import unnamed.ThemeDecorSelectionListener;

public class ThemeDecorPickActivity extends ResultActivity implements ThemeDecorSelectionListener {
	private ThemeDecorPickView pickerView;

	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.slidefx_theme_decor_pick_main);
		
		ActivityTitle.setToolbarTitle(this, getString(R.string.act_theme_decor_title));

		// Find picker view

		pickerView = (ThemeDecorPickView) findViewById(R.id.wSlidefxThemeDecorPickBodyView);
		// Registers this activity as the view's presenter; cleared again in onDestroy.
		pickerView.presenter = this;

		// Load packs

		getApplicationContext();
		final PaletteList packs = PaletteRegistry.createPalettes();
		pickerView.setupPacks(packs);

		// Get active selection

		pickerView.setupSelection(null);

		{
			String packId = null;
			String itemId = null;

			if (null == icicle) {
				if (null != getIntent()) {
					packId = getIntent().getStringExtra("brisatra.slidefx.ThemeDecorPickActivity.decorPackId");
					itemId = getIntent().getStringExtra("brisatra.slidefx.ThemeDecorPickActivity.decorId");
				}
			}
			else {
				packId = icicle.getString("selectedPackIndex");
				itemId = icicle.getString("selectedDecorIndex");
			}

			// Resolves the ids, null ones included, against the loaded packs, falling back to a
			// default item.
			final ItemKey selection = PaletteRegistry.findSelectionOrDefault(packId, itemId,	packs);
			pickerView.setupSelection(selection);
		}

		// Determine display context and active highlight

		if (null != getIntent()) {
			// Context always comes from the intent, even after recreation, while the selection may
			// come from saved state.
			String ctxPackId = getIntent().getStringExtra("brisatra.slidefx.ThemeDecorPickActivity.decorPackId");
			String ctxItemId = getIntent().getStringExtra("brisatra.slidefx.ThemeDecorPickActivity.decorId");
			ItemKey selection;

			selection = PaletteRegistry.findSelectionOrDefault(ctxPackId, ctxItemId, packs);
			pickerView.setupContext(selection);
		}
	}

	@Override
	public void onDestroy() {
		pickerView.setupPacks(null);
		pickerView.presenter = null;
		pickerView.setupPacks(null);
		// Pending handler messages are removed before the handler is nulled.
		pickerView.eventHandler.removeCallbacksAndMessages(null);
		pickerView.eventHandler = null;
		pickerView = null;
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		final ItemKey selection = pickerView.getSelection();
		if (null != selection) {
			// Despite the key names, these hold the pack key and decor name strings that onCreate
			// reads back.
			outState.putString("selectedPackIndex", selection.key);
			outState.putString("selectedDecorIndex", selection.item.getName());
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onSelectionCleared() {
		// Finishes with the view's current selection; with none, the result intent carries no
		// extras.
		final ItemKey selection = pickerView.getSelection();

		final Intent result = new Intent();
		if (null != selection) {
			result.putExtra("brisatra.slidefx.ThemeDecorPickActivity.decorPackId", selection.key);
			result.putExtra("brisatra.slidefx.ThemeDecorPickActivity.decorId", selection.item.getName());
		}
		finishWithResult(result);
	}
	
}
