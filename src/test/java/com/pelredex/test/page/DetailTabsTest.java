/*
 * Inserts, clones, changes, cancels, consults and deletes rows of a detail tab. The first test
 * works by tab label and row number, the second through the div-tab methods addressed by tab
 * index. Each test then reopens the user to check which rows were stored.
 */
package com.pelredex.test.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;
import org.openqa.selenium.By;

/**
 * The data screen's detail tabs, in the current and the deprecated div-tab style.
 */
public class DetailTabsTest extends PageTest {

	@Test
	public void currentStyle() {
		login();
		openFirstUser();
		// Row numbers count from 1. With one seed phone, the insert becomes row 2 and the clone of
		// row 1 becomes row 3. Row 3 is changed to (31) and row 1 is deleted, which leaves the two
		// numbers asserted. The cancelled change is not stored.
		page.clickDetail("Telefones");
		page.clickDetailActionInsert("telefone");
		page.setDetalhe("(21) 2222-2222");
		page.clickDetailSave();
		page.clickDetailActionClone(1);
		page.clickDetailSave();
		page.clickDetailActionChange(3);
		page.setDetalhe("(31) 3333-3333");
		page.clickDetailSave();
		page.clickDetailActionChange(1);
		page.setDetalhe("(99) 9999-9999");
		page.clickDetailCancel();
		page.clickDetailActionConsult(2);
		assertFalse(page.getDetalhe().isEnabled());
		page.clickDetailReturn();
		page.clickDetailActionDelete(1);
		page.clickDetailDelete();
		page.clickDetailConfirmDelete();

		openFirstUser();
		// clickDetail(0) opens the first tab by index, where the earlier call used its label.
		page.clickDetail(0);
		assertEquals(Arrays.asList("(21) 2222-2222", "(31) 3333-3333"), page.getDetalhes());
	}

	@Test
	public void deprecatedDivTabStyle() {
		login();
		openFirstUser();
		// Trace on tab 2: the seed row "Rua A, 1" is followed by the insert "Rua B, 2". The clone
		// of row 1 becomes row 3 and is changed to "Rua C, 3". Deleting row 2 leaves A and C.
		page.clickDivDataDetailTab(2);
		page.clickDivDataDetailTabActionInsert(2);
		page.setDetalhe("Rua B, 2");
		page.clickDivDataDetailTabDetailSave(2);
		page.clickDivDataDetailTabDetailActionClone(1);
		page.clickDetailDivDataDetailTabSave();
		page.clickDivDataDetailTabDetailActionChange(3);
		page.setDetalhe("Rua C, 3");
		page.clickDivDataDetailTabDetailSave(2);
		page.clickDivDataDetailTabDetailActionConsult(1);
		assertFalse(page.getDetalhe().isEnabled());
		page.clickDivDataDetailTabDetailReturn(2);
		// Opening delete and returning removes nothing. The missing formData:detalhe shows the tab
		// has left its form.
		page.clickDivDataDetailTabDetailActionDelete(2);
		page.clickDivDataDetailTabDetailReturn(2);
		assertFalse(page.isExists(By.id("formData:detalhe")));
		page.clickDivDataDetailTabDetailActionDelete(2);
		page.clickDivDataDetailTabDetailDelete(2);
		page.clickDivDataDetailTabDetailConfirmDelete(2);

		openFirstUser();
		page.clickDivDataDetailTab(2);
		assertEquals(Arrays.asList("Rua A, 1", "Rua C, 3"), page.getDetalhes());
	}

}
