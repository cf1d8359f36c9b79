/*
 * Starts a local web server on a free port and opens headless Chromium. It then walks the user
 * screen once: log in, open the list, insert a user, list again and log out, logging each step to
 * standard output.
 */
package com.pelredex.example;

import java.io.IOException;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

import com.pelredex.stub.WebAppStub;
import com.pelredex.util.LogUtils;

/**
 * Drives the user screen of the stand-in web application with headless Chromium.
 */
public class Example {

	/**
	 * Headless Chromium through ChromeDriver, as the example and the tests open it.
	 */
	public static WebDriver openBrowser() {
		// --headless runs Chromium without a window. The other flags turn off the sandbox, GPU,
		// /dev/shm use and background networking, component updates, sync and first-run work.
		ChromeOptions options = new ChromeOptions();
		options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-dev-shm-usage",
				"--disable-background-networking", "--disable-component-update", "--disable-sync", "--no-first-run");
		return new ChromeDriver(options);
	}

	public static void main(String[] args) throws IOException {
		// Port 0 lets the server take any free port, so every address is built from getUrl after
		// construction.
		WebAppStub webApp = new WebAppStub(0);
		WebDriver driver = openBrowser();
		try {
			UsuarioPage page = new UsuarioPage(driver);
			LogUtils.generate("Login em " + webApp.getUrl());
			page.login(webApp.getUrl() + "login.jsf", "admin", "admin");
			// The wait for inicio.jsf holds the next step until the browser has reached the home
			// page.
			page.waitForPage("inicio.jsf");
			LogUtils.generate("Lista de usuarios");
			page.goPageList();
			LogUtils.generate("Pagina: " + page.getTitulo());
			LogUtils.generate("Inclusao do usuario Carlos Dias");
			page.inserir("Carlos Dias");
			page.goPageList();
			LogUtils.generate("Usuarios: " + page.getNomes());
			LogUtils.generate("Logout");
			page.logout();
			page.waitForPage("login.jsf");
		} finally {
			// The browser quits before the server stops. Both run even when a step throws, so no
			// Chromium process or open port outlives the run.
			driver.quit();
			webApp.stop();
		}
	}

}
