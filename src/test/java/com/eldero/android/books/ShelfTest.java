/*
 * Drives the bookshelf screen through the phone helper: each test opens the shelf from the home
 * tile, then checks folder levels, downloading and opening a PDF, and the long-press update and
 * delete dialogs. A grid cell is found by walking up from a text view to the GridView's direct
 * child, and a cell's marks are looked up by id name inside that cell only. Downloads are awaited
 * with until, and the saved file under BOOK_SAVE_PATH is checked on disk.
 */
package com.eldero.android.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.eldero.android.product.components.independent.reader.database.BookDao;
import com.eldero.android.product.components.independent.reader.database.ShelfQuery;
import com.eldero.android.product.config.AppConstants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

/** Native graphics: the launcher's splash decodes its pictures. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShelfTest extends BooksTestCase {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The file the guide book is saved to; its size and existence show whether a download or
	 * delete really reached the disk.
	 */
	private final File guide = new File(AppConstants.BOOK_SAVE_PATH + "book_source3.pdf");

	/** The home's 书架 tile: action type 10 in WrapFragmentActivity. */
	private void openShelf() {
		phone.start();
		phone.tap("书架");
	}

	private String title() {
		return ((TextView) phone.find("top_title_txt")).getText().toString();
	}

	/** The grid cell that shows the text. */
	private View cell(String text) {
		View view = phone.find(text);
		// Climbs until the parent is the GridView, so the result is the whole cell. If the text
		// sits in no grid, a null parent ends the climb with a NullPointerException.
		while (!(view.getParent() instanceof GridView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	private void longPress(String text) {
		View cell = cell(text);
		GridView grid = (GridView) cell.getParent();
		int position = grid.getPositionForView(cell);
		// The listener is called directly instead of through a touch gesture, with the position
		// passed as the id too; settle then runs the posted work so the dialog is shown.
		grid.getOnItemLongClickListener().onItemLongClick(grid, cell, position, position);
		phone.settle();
	}

	private boolean shown(String text, String mark) {
		// The id is resolved by name with getIdentifier, and findViewById searches only this cell,
		// so another cell's mark of the same id cannot answer.
		return cell(text).findViewById(app.getResources().getIdentifier(mark, "id", app.getPackageName())).isShown();
	}

	@Test
	public void foldersOpenAsLevelsAndBackReturns() {
		openShelf();
		assertEquals("阅读", title());
		// The root level shows two folders and one book side by side.
		assertTrue(phone.texts().containsAll(Arrays.asList("文学名著", "地方文献", "示例市旅游指南")));
		assertTrue(shown("文学名著", "imageView3"));
		phone.tap("文学名著");
		assertEquals("文学名著", title());
		assertTrue(phone.texts().containsAll(Arrays.asList("红楼梦", "西游记", "诗词")));
		phone.tap("诗词");
		assertTrue(phone.texts().contains("唐诗选"));
		phone.tap("top_back_arr");
		assertEquals("文学名著", title());
		assertTrue(phone.texts().contains("西游记"));
		phone.tap("top_back_arr");
		assertEquals("阅读", title());
		assertTrue(phone.texts().contains("地方文献"));
		// The third back arrow leaves the shelf, so the home screen's 书架 tile is shown again.
		phone.tap("top_back_arr");
		assertTrue(phone.texts().contains("书架"));
	}

	@Test
	public void aBookIsDownloadedThenOpenedAsRead() throws Exception {
		openShelf();
		assertFalse(shown("示例市旅游指南", "imageView2"));
		phone.tap("示例市旅游指南");
		// The first tap starts the download; until polls until the imageView2 mark appears on the
		// cell.
		until(() -> shown("示例市旅游指南", "imageView2"));
		// More than 1024 bytes must have been written.
		assertTrue(guide.length() > 1024);
		assertFalse(shown("示例市旅游指南", "roundProgressBar"));
		assertTrue(shown("示例市旅游指南", "imageView3"));
		// The second tap opens the downloaded book: the imageView3 mark goes away and readflag for
		// key "3" is stored as 1.
		phone.tap("示例市旅游指南");
		assertFalse(shown("示例市旅游指南", "imageView3"));
		assertEquals("1", new BookDao(app).queryValue("3", "readflag"));
		// the downloaded file goes to the phone's PDF viewer
		Intent read = phone.outside.get(phone.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, read.getAction());
		assertEquals(guide.getPath(), read.getData().getPath());
		assertEquals("application/pdf", read.getType());
	}

	@Test
	public void longPressUpdatesAFolderOrDeletesADownloadedBook() throws Exception {
		openShelf();
		longPress("地方文献");
		assertTrue(phone.texts().contains("是否更新“地方文献”本地数据？"));
		phone.tap("更新");
		// After 更新, queryBooks with key "2" returns two entries.
		assertEquals(2, new ShelfQuery(phone.top()).queryBooks("2").size());

		longPress("示例市旅游指南");
		// Before its download, a long press on the book offers no 删除 option.
		assertFalse(phone.texts().contains("删除"));
		phone.tap("示例市旅游指南");
		until(() -> shown("示例市旅游指南", "imageView2"));
		longPress("示例市旅游指南");
		assertTrue(phone.texts().contains("是否删除“示例市旅游指南”本地数据？"));
		// Cancelling leaves the file; only 删除 removes it and the cell's imageView2 mark.
		phone.tap("取消");
		assertTrue(guide.exists());
		longPress("示例市旅游指南");
		phone.tap("删除");
		assertFalse(guide.exists());
		assertFalse(shown("示例市旅游指南", "imageView2"));
	}
}
