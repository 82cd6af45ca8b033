/*
 * Checks the promotions screen against a running Parse Server. Two uploaded images with
 * SequenceIDs 2 and 1 must give a two-page pager whose first page holds the SequenceID 1 image,
 * decoded at its real width. A refused query must still dismiss the wait dialog, and an empty
 * class must hide the pager.
 */
package com.zenvovan.mik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Job 7: one pager page per promotion, in SequenceID order. */
public class PromoTest extends JobTest {

	private PromoPage open() {
		MenuActivity menu = menu();
		assertTrue(Device.choose(menu, "Promotions"));
		return opened(PromoPage.class);
	}

	@Test
	public void showsEachPromotionInOrder() throws Exception {
		Backend.clear("Promotions");
		// Rows are added in reverse order, menu with 2 and ic_launcher with 1, so the page order
		// shows the SequenceID sort rather than insertion order.
		for (String[] promo : new String[][] {{"2", "menu"}, {"1", "ic_launcher"}}) {
			// The returned server name is what the File field must point at; it ends with the
			// given name, which the endsWith checks below rely on.
			String file = Backend.upload(promo[1] + ".png",
					Files.readAllBytes(Paths.get("src/main/res/drawable/" + promo[1] + ".png")));
			Backend.add("Promotions", "{\"SequenceID\":" + promo[0]
					+ ",\"promo_image\":{\"__type\":\"File\",\"name\":\"" + file + "\"}}");
		}
		PromoPage promo = open();
		ViewPager pager = promo.findViewById(R.id.pager);
		// The adapter appears only after the background query answers.
		assertTrue(Device.waitFor(() -> pager.getAdapter() != null));
		assertEquals(2, pager.getAdapter().getCount());
		assertTrue(PromoPage.images.get(0).getImage().getName().endsWith("ic_launcher.png"));
		assertTrue(PromoPage.images.get(1).getImage().getName().endsWith("menu.png"));
		// The search starts at the pager, so it finds the ImageView of the first page it holds.
		ImageView image = pager.findViewById(R.id.images);
		assertTrue(Device.waitFor(() -> image.getDrawable() != null));
		// A width of 48 identifies the decoded bitmap as the expected first-page file.
		assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void refusedQueryDismissesTheWait() throws Exception {
		// One row exists, so it is the refusal, not an empty result, that the query meets.
		Backend.add("Promotions", "{\"SequenceID\":1}");
		Backend.findable("Promotions", false);
		try {
			PromoPage promo = open();
			assertTrue(Device.waitFor(() -> !promo.dialog.isShowing()));
		} finally {
			// Restores find access and empties the class so later tests start clean.
			Backend.findable("Promotions", true);
			Backend.clear("Promotions");
		}
	}

	@Test
	public void noPromotionHidesThePager() throws Exception {
		Backend.clear("Promotions");
		PromoPage promo = open();
		// With no rows, the pager is hidden once the query answers.
		assertTrue(Device.waitFor(() -> promo.findViewById(R.id.pager).getVisibility() == View.GONE));
	}
}
