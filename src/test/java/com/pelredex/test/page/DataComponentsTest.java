/*
 * Each test logs in and opens the first user, Maria Silva, on the data screen. It drives one
 * component and checks the page afterwards. Saved changes do not reach the next test, because each
 * test clears the browser's session storage before it starts.
 */
package com.pelredex.test.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriverException;

/**
 * The data screen's lookup, select menu, cancel, dynamic button and covered clicks.
 */
public class DataComponentsTest extends PageTest {

	@Test
	public void lookup() {
		login();
		openFirstUser();
		// The lookup is filled three ways: by field name, by locator and by element. Code 2 fills
		// "Operador". Unknown code 9 shows "Registro não encontrado" and empties the description.
		// Code 3 clears that message and fills "Consulta".
		page.fillLookup("perfil", "2");
		assertEquals("Operador", page.getPerfilDescricao());
		page.fillLookup(By.id("formData:perfil:codeLookup"), "9");
		page.waitForMessage("Registro não encontrado");
		assertEquals("", page.getPerfilDescricao());
		page.fillLookup(driver.findElement(By.id("formData:perfil:codeLookup")), "3");
		page.waitForDontMessage("Registro não encontrado");
		assertEquals("Consulta", page.getPerfilDescricao());
	}

	@Test
	public void selectMenus() {
		login();
		openFirstUser();
		// The menu is set by partial label, by id suffix with an index, by locator, by element and
		// by the W alias. Indexes count from 0 in the order Ativo, Inativo, Bloqueado, as the
		// assertions show.
		page.clickSelect("situacao", "Bloq");
		assertEquals("Bloqueado", page.getSituacaoLabel());
		page.clickSelect("situacao:idSelectOneMenu", 1);
		assertEquals("Inativo", page.getSituacaoLabel());
		page.clickSelect(By.id("formData:situacao:idSelectOneMenu"), 0);
		assertEquals("Ativo", page.getSituacaoLabel());
		page.clickSelect(page.getSituacao(), 2);
		assertEquals("Bloqueado", page.getSituacaoLabel());
		page.clickSelectAliasW("situacao", 1);
		assertEquals("Inativo", page.getSituacaoLabel());
		page.clickMasterSave();
		page.waitForMessageSuccess();
		// Reopening after the save checks that the choice was stored, not only displayed.
		openFirstUser();
		assertEquals("Inativo", page.getSituacaoLabel());
	}

	@Test
	public void cancelAsksAndRestores() {
		login();
		openFirstUser();
		assertFalse(page.isAlertPresent());
		page.setNome("Outro Nome");
		// Cancel after a change asks for confirmation. Accepting (true) brings back the saved
		// name, and dismissing (false) keeps the typed text with no alert left open.
		page.clickMasterCancel();
		assertTrue(page.isAlertPresent());
		assertEquals("Deseja descartar as alterações?", page.closeAlertAndGetItsText(true));
		assertEquals("Maria Silva", page.getNome().getAttribute("value"));
		page.setNome("Outro Nome");
		page.clickMasterCancel();
		page.closeAlertAndGetItsText(false);
		assertEquals("Outro Nome", page.getNome().getAttribute("value"));
		assertFalse(page.isAlertPresent());
	}

	@Test
	public void dynamicSwitchesSituation() {
		login();
		openFirstUser();
		// After the dynamic button and its success message, the reopened user shows Inativo.
		page.clickMasterDynamic();
		page.waitForMessageSuccess();
		openFirstUser();
		assertEquals("Inativo", page.getSituacaoLabel());
	}

	@Test
	public void clickCoveredByMessageFailsAfterRetries() {
		login();
		openFirstUser();
		// The first save's message still covers the bar when the second click arrives. That click
		// therefore fails with the browser's "Other element would receive the click" error. The
		// closing wait lets the pending save finish.
		page.clickMasterSave();
		try {
			page.clickMasterSave();
			throw new AssertionError("the click reached a button under the message");
		} catch (WebDriverException ex) {
			assertTrue(ex.getMessage().contains("Other element would receive the click"));
		}
		page.waitForMessageSuccess();
	}

}
