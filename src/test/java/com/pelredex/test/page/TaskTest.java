/*
 * Filters the home page's task list and opens a task into the user data screen. It checks that
 * only a save that ends the task removes it from the list. A third test covers the groups
 * selection dialog.
 */
package com.pelredex.test.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.openqa.selenium.By;

/**
 * The home page's task list, saving a task with or without ending it, and the selection dialog.
 */
public class TaskTest extends PageTest {

	@Test
	public void taskList() {
		login();
		// The first argument picks the same task list in each call. "Revisar" leaves one task, Ana
		// Lima's, and executing it opens her record on the data screen.
		page.filterComboTask(1, "Revisar");
		page.clickListTaskSearch(1);
		assertEquals(Arrays.asList("Ana Lima"), page.getTarefas());
		page.clickExecuteTask(1);
		page.waitForPageData();
		assertEquals("Ana Lima", page.getNome().getAttribute("value"));
	}

	@Test
	public void saveWithAndWithoutEndingTask() {
		login();
		page.filterComboTask(1, "Aprovar");
		page.clickListTaskSearch(1);
		assertEquals(Arrays.asList("João Souza", "Ana Lima"), page.getTarefas());
		page.clickExecuteTask(1);
		// A save that does not end the task leaves both Aprovar tasks listed. A save that ends it
		// asks for confirmation, and once confirmed the first task, João Souza's, drops out.
		page.clickMasterSaveNoEndTask();
		page.waitForMessageSuccess();
		page.wellcome();
		page.clickListTaskSearch(1);
		assertEquals(Arrays.asList("João Souza", "Ana Lima"), page.getTarefas());
		page.clickExecuteTask(1);
		page.clickMasterSaveEndTask();
		page.clickMasterConfirm();
		page.waitForMessageSuccess();
		page.wellcome();
		page.clickListTaskSearch(1);
		assertEquals(Arrays.asList("Ana Lima"), page.getTarefas());
	}

	@Test
	public void selectionDialog() {
		login();
		openFirstUser();
		// Filtering the groups dialog by "Fin" leaves one checkbox, Financeiro. Cleaning and
		// searching again brings back the other groups, so two can be checked and sent. The
		// reopened user then shows them joined by ", ".
		page.click(By.id("formData:btnGrupos"));
		page.clickClearSendKeys(By.id("formData:filtroGrupo"), "Fin");
		page.clickFilterSelectionSearch("divFilterGrupo");
		assertTrue(page.isExists(By.cssSelector("input[value='Financeiro']")));
		assertEquals(1, page.findElements(By.cssSelector("input[type='checkbox']")).size());
		page.clickFilterSelectionClean("divFilterGrupo");
		page.clickFilterSelectionSearch("divFilterGrupo");
		page.click(By.cssSelector("input[value='Financeiro']"));
		page.click(By.cssSelector("input[value='Vendas']"));
		page.clickFilterSelectionSendSelects();
		openFirstUser();
		assertEquals("Financeiro, Vendas", page.getGrupos());
	}

}
