/*
 * Checks login and logout, the way from the home page to the user list by menu and by URL, and the
 * wait and presence helpers. Each test starts from a fresh login.
 */
package com.pelredex.test.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.TimeoutException;

import com.pelredex.example.UsuarioPage;

/**
 * Login, welcome, logout, navigation to the list and the waits.
 */
public class NavigationTest extends PageTest {

	@Test
	public void loginReachesHomeAndEmptyPasswordStays() {
		login();
		assertEquals("Bem-vindo, admin", page.getTitulo());

		// An empty password keeps the browser on login.jsf and shows "Informe a senha". Typing the
		// password into the same form and submitting it reaches the home page.
		page.login(webApp.getUrl() + "login.jsf", "admin", "");
		page.waitForMessage("Informe a senha");
		assertTrue(driver.getCurrentUrl().endsWith("login.jsf"));

		page.sendKeys(By.id("inputPassword"), "admin");
		page.submit(By.id("formLogin:buttonLogin"));
		page.waitForPage("inicio.jsf");
	}

	@Test
	public void wellcomeAndLogout() {
		login();
		page.goPageList();
		page.wellcome();
		page.waitForPage("inicio.jsf");
		page.logout();
		page.waitForPage("login.jsf");
	}

	@Test
	public void goPageListByUrlAndByMenu() {
		login();
		page.goPageList();
		page.waitForPage("paginas/usuario/list.jsf");
		assertFalse(page.isPageNotFound());

		// The anonymous subclass changes only the final menu label. Its URL route reaches
		// paginas/contasdeacesso/list.jsf, which is the not-found page, while goPageList still
		// ends on the "Usuários" list.
		UsuarioPage contas = new UsuarioPage(driver) {
			@Override
			protected String getFinalMenu() {
				return "Contas de Acesso";
			}
		};
		// The check runs twice, first with the Cadastros menu closed and then with it opened, so
		// the URL route is tried in both menu states.
		for (boolean menuAberto : new boolean[] { false, true }) {
			contas.wellcome();
			contas.waitForPage("inicio.jsf");
			if (menuAberto) {
				contas.acessMainMenu("Cadastros");
			}
			contas.goPageListFromUrl();
			assertTrue(driver.getCurrentUrl().endsWith("paginas/contasdeacesso/list.jsf"));
			assertTrue(contas.isPageNotFound());
			contas.goPageList();
			contas.waitForPage("paginas/usuario/list.jsf");
			assertEquals("Usuários", contas.getTitulo());
		}
	}

	@Test
	public void waits() {
		login();
		page.waitDocumentReady();
		// Each wait is limited to 1 second. Waiting for a message that is still on the page to go
		// away must end in TimeoutException.
		page.waitForMessage("Bem-vindo", 1);
		page.waitForDontMessage("Informe a senha", 1);
		try {
			page.waitForDontMessage("Bem-vindo", 1);
			throw new AssertionError("the message stayed and the wait did not time out");
		} catch (TimeoutException expected) {
			// the message is still on the page
		}
		assertTrue(page.isElementReady(By.id("saudacao"), 1));
		assertTrue(page.isElementDisplayed(By.id("saudacao"), 1));
		// For an id absent from the page, both checks return false after their 1-second limit
		// instead of throwing.
		assertFalse(page.isElementReady(By.id("ausente"), 1));
		assertFalse(page.isElementDisplayed(By.id("ausente"), 1));
		assertFalse(page.isExists(By.id("ausente")));
	}

}
