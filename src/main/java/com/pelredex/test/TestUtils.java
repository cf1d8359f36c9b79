package com.pelredex.test;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.FluentWait;

/**
 * Waits and scrolls shared by the page objects.
 */
public final class TestUtils {

	private static final By MESSAGE_PROCESS = By.className("ui-blockui-content");

	private static final String AJAX_DONE = "return document.readyState == 'complete'"
			+ " && (typeof jQuery == 'undefined' || jQuery.active == 0)";

	private TestUtils() {
	}

	/**
	 * Waits until no processing (block-UI) message is displayed.
	 */
	public static void waitForMessageProcess(WebDriver driver, int maxSeconds) {
		// findElements gives an empty list when nothing matches, so a page without any block-UI
		// element passes at once.
		newWait(driver, maxSeconds).until(
				d -> d.findElements(MESSAGE_PROCESS).stream().noneMatch(WebElement::isDisplayed));
	}

	/**
	 * Waits until the document is loaded and no jQuery ajax request is active; a page without jQuery
	 * has none pending.
	 */
	public static void waitForAjaxProcess(WebDriver driver, int maxSeconds) {
		newWait(driver, maxSeconds).until(d -> (Boolean) ((JavascriptExecutor) d).executeScript(AJAX_DONE));
	}

	/**
	 * Scrolls the element into view at the top of the window.
	 */
	public static void scrollTo(WebDriver driver, WebElement element) {
		((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView(true);", element);
	}

	/**
	 * Scrolls a button of the data screen's master bar to the middle of the window, where a fixed top
	 * bar cannot cover it.
	 */
	public static void scrollToButtonsDivDataMaster(WebDriver driver, WebElement button) {
		((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView({block: 'center'});", button);
	}

	private static FluentWait<WebDriver> newWait(WebDriver driver, int maxSeconds) {
		// Polls once a second and ignores every exception, so a stale element or a script error
		// only retries. After maxSeconds the wait throws TimeoutException.
		return new FluentWait<WebDriver>(driver).withTimeout(maxSeconds, TimeUnit.SECONDS)
				.pollingEvery(1, TimeUnit.SECONDS).ignoring(Exception.class);
	}

}
