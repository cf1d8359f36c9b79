package com.pelredex.test.page;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;

import com.pelredex.example.Example;
import com.pelredex.example.UsuarioPage;
import com.pelredex.stub.WebAppStub;

/**
 * One stand-in and one browser a test class; each test starts logged out, from the seed records.
 */
public abstract class PageTest {

	protected static WebAppStub webApp;

	protected static WebDriver driver;

	protected UsuarioPage page;

	@BeforeClass
	public static void openBrowser() throws Exception {
		webApp = new WebAppStub(0);
		driver = Example.openBrowser();
	}

	@AfterClass
	public static void closeBrowser() {
		driver.quit();
		webApp.stop();
	}

	@Before
	public void clearSession() {
		driver.get(webApp.getUrl() + "login.jsf");
		((JavascriptExecutor) driver).executeScript("sessionStorage.clear()");
		page = new UsuarioPage(driver);
	}

	protected void login() {
		page.login(webApp.getUrl() + "login.jsf", "admin", "admin");
		page.waitForPage("inicio.jsf");
	}

	/**
	 * Opens the first user of the list on the data screen to change it.
	 */
	protected void openFirstUser() {
		page.goPageList();
		page.clickListActionChange();
	}

}
