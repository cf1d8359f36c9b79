/*
 * Exercises the user list and data screen, starting from the seed users Maria Silva, João Souza
 * and Ana Lima. It covers insert with a required name, each row action, delete with both confirm
 * calls, and the filter and search buttons. It ends with the removal of test records by FieldType
 * values and by name.
 */
package com.pelredex.test.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.openqa.selenium.By;

import com.pelredex.type.FieldType;

/**
 * The user screen's list and data screen: insert, row actions, delete, filter and clean-up.
 */
public class UserScreenTest extends PageTest {

	@Test
	public void insertSavesOnlyWithName() {
		login();
		page.goPageList();
		page.clickListActionInsert();
		// A save with an empty name shows the required-field message and stores nothing. The final
		// list holds the three seed names and then the one insert, in insertion order.
		page.clickMasterSave();
		page.waitForMessage("O campo Nome é obrigatório");
		page.setNome("Carlos Dias");
		page.scrollToMasterSave();
		page.clickMasterSave();
		page.waitForMessageSuccess();
		page.clickMasterReturn();
		page.waitForPageList();
		assertEquals(Arrays.asList("Maria Silva", "João Souza", "Ana Lima", "Carlos Dias"), page.getNomes());
	}

	@Test
	public void rowActions() {
		login();
		page.goPageList();
		// With rows listed, all five action buttons exist. Once the filter "Nenhum" empties the
		// list, only the insert button remains.
		assertTrue(page.isExistsButtonInsert());
		assertTrue(page.isExistsButtonClone());
		assertTrue(page.isExistsButtonChange());
		assertTrue(page.isExistsButtonConsult());
		assertTrue(page.isExistsButtonDelete());

		// Consult opens the first row read-only. Clone saves a copy under a new name at the end of
		// the list, and change renames the first row in place.
		page.clickListActionConsult();
		assertEquals("Maria Silva", page.getNome().getAttribute("value"));
		assertFalse(page.getNome().isEnabled());
		page.clickMasterReturn();

		page.clickListActionClone();
		page.setNome("Maria Clone");
		page.clickMasterSave();
		page.waitForMessageSuccess();
		page.goPageList();
		page.clickListActionChange();
		page.setNome("Maria Alterada");
		page.clickMasterSave();
		page.waitForMessageSuccess();
		page.goPageList();
		assertEquals(Arrays.asList("Maria Alterada", "João Souza", "Ana Lima", "Maria Clone"), page.getNomes());

		page.goPageListAndFilter(page.getFiltroNome(), "Nenhum");
		assertEquals(Collections.emptyList(), page.getNomes());
		assertTrue(page.isExistsButtonInsert());
		assertFalse(page.isExistsButtonClone());
		assertFalse(page.isExistsButtonChange());
		assertFalse(page.isExistsButtonConsult());
		assertFalse(page.isExistsButtonDelete());
	}

	@Test
	public void delete() {
		login();
		// The filter is given once as a locator and then as an element. João is deleted after his
		// delete button is scrolled into view, and Ana with the expected confirm text. An empty
		// filter then lists only Maria Silva.
		page.goPageListAndFilter(By.id("formList:filtroNome"), "João");
		page.clickListActionDelete();
		page.scrollToMasterDelete();
		page.clickMasterDelete();
		page.clickMasterConfirmDelete();
		page.waitForMessageSuccess();
		page.goPageListAndFilter(page.getFiltroNome(), "Ana");
		page.clickListActionDelete();
		page.clickMasterDelete();
		page.clickMasterConfirmDelete("Deseja Realmente Excluir o Registro ?");
		page.waitForMessageSuccess();
		page.goPageListAndFilter(page.getFiltroNome(), "");
		assertEquals(Arrays.asList("Maria Silva"), page.getNomes());
	}

	@Test
	public void filterAndSearch() {
		login();
		page.goPageList();
		page.clickClearSendKeys(page.getFiltroNome(), "Silva");
		page.clickListSearch();
		assertEquals(Arrays.asList("Maria Silva"), page.getNomes());
		// Clean and search are called both with and without the filter div id "divFilter". Clean
		// empties the name field, and a search with an empty filter lists all three seed users.
		page.clickFilterSelectionClean();
		page.clickFilterSelectionSearch();
		assertEquals(3, page.getNomes().size());
		page.clickClearSendKeys(page.getFiltroNome(), "Lima");
		page.clickFilterSelectionSearch("divFilter");
		assertEquals(Arrays.asList("Ana Lima"), page.getNomes());
		page.clickFilterSelectionClean("divFilter");
		assertEquals("", page.getFiltroNome().getAttribute("value"));
		page.clickListSearch("divFilter");
		assertEquals(3, page.getNomes().size());
		page.clickClearSendKeys(page.getFiltroNome(), "Xavier");
		// Enter submits the filter here instead of the search button. The process-message wait
		// holds the check until the search has run, so the empty result is not read from the old
		// list.
		page.enter();
		page.waitForMessageProcess();
		assertEquals(Collections.emptyList(), page.getNomes());
	}

	@Test
	public void deleteDataInsertAndDataChange() {
		login();
		// Four users are inserted: FieldType.TEXT's insert and change values and two fixed names.
		// The first removal takes the FieldType values; the second takes the two names with a
		// final true. Afterwards no listed name contains "Teste".
		page.inserir(FieldType.TEXT.getValueInsertTest());
		page.inserir(FieldType.TEXT.getValueChangeTest());
		page.inserir("Teste A");
		page.inserir("Teste B");
		page.goDeleteDataInsertAndDataChange(page.getFiltroNome(), FieldType.TEXT);
		page.goDeleteDataInsertAndDataChange(page.getFiltroNome(), "Teste A", "Teste B", true);
		page.goPageListAndFilter(page.getFiltroNome(), "Teste");
		assertEquals(Collections.emptyList(), page.getNomes());
	}

}
