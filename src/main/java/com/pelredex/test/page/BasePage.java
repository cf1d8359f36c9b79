/*
 * Base page object for Selenium tests of a JSF web app made of list pages, data pages with master
 * buttons, detail tabs and pop-up messages. Most interactions go through findElement, click, clear
 * and sendKeys, which first wait for the element to become visible and then pause for a fixed
 * time, so every subclass inherits the same pacing. Navigation builds on the overridable menu and
 * page-name getters: goPageList rebuilds the list URL from the current one and falls back to
 * clicking through the side menu. Higher-level helpers chain these steps into list actions,
 * delete-and-confirm flows, lookup filling and combo selection. Between steps they wait on the
 * URL, on text in the page source, or on the TestUtils ajax and process waits.
 */
package com.pelredex.test.page;

import com.pelredex.bundle.BundleUtils;
import com.pelredex.test.TestUtils;
import com.pelredex.type.FieldType;
import com.pelredex.util.CaracterUtils;
import com.pelredex.util.LogUtils;
import com.pelredex.util.SleepUtils;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Alert;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.openqa.selenium.NoAlertPresentException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.PageFactory;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Abstract so each concrete page can supply its own menu names and page names by overriding the
 * getters below; the driver field is set once in the constructor and shared by every helper.
 */
public abstract class BasePage {

	/**
	 * Default labels and page names returned by the overridable getters; navigation code reads
	 * only the getters, so an override changes where goPageList goes.
	 */
	private static final String MAIN_MENU = "Main Menu";

	private static final String FINAL_MENU = "Final Menu";

	private static final String LIST_JSF = "list.jsf";

	private static final String DATA_JSF = "data.jsf";

	/**
	 * Wait limits in seconds passed to FluentWait, WebDriverWait or TestUtils; they are protected
	 * so a subclass can lengthen or shorten them.
	 */
	protected int timeSecondsWaitMessage = 30;
	protected int timeSecondsWaitAjax = 30;
	protected int timeSecondsWaitPage = 30;
	protected int timeSecondsWaitDocumentReady = 5;
	protected int timeSecondsWaitLookup = 30;
	protected int timeSecondsWaitComponentReady = 5;
	/**
	 * Fixed sleep lengths in milliseconds: the first follows every click, clear and sendKeys, the
	 * second every scroll, so changing them scales the speed of whole flows.
	 */
	protected int timeWaitMilliSeconds = 150;
	protected int timeWaitMilliSecondsScroll = 500;

	/**
	 * Plain pauses in seconds rather than condition-based waits; the dialog and detail-div helpers
	 * just sleep this long.
	 */
	protected int timeSecondsOpenDialog = 2;
	protected int timeSecondsCloseDialog = 1;

	protected int timeSecondsOpenDivDataDetail = 2;
	protected int timeSecondsCloseDivDataDetail = 2;

	/**
	 * Limit used only by waitForMessageSuccess, kept apart from timeSecondsWaitMessage so it can
	 * be tuned on its own.
	 */
	protected int timeSecondsWaitMessageSuccess = 30;

	private WebDriver driver;

	/**
	 * Sets the JVM-wide default locale to pt-BR for all later formatting, not only this page, then
	 * lets PageFactory populate any annotated element fields a subclass declares.
	 */
	public BasePage(WebDriver driver) {
		this.driver = driver;
		Locale.setDefault(new Locale("pt", "BR"));
		PageFactory.initElements(driver, this);
	}

	/**
	 * Folder name used in the rebuilt list URL: the final menu label with special characters
	 * stripped by CaracterUtils, spaces removed and lowercased, so a cleaned "Final Menu" becomes
	 * "finalmenu".
	 */
	protected String getFolderXhtml() {
		return CaracterUtils.removeCaracteresEspeciais(getFinalMenu()).replace(" ", "").toLowerCase();
	}

	protected String getMainMenu() {
		return MAIN_MENU;
	}

	protected String getFinalMenu() {
		return FINAL_MENU;
	}

	protected String getPageList() {
		return LIST_JSF;
	}

	protected String getPageData() {
		return DATA_JSF;
	}

	/**
	 * Waits up to timeSecondsWaitComponentReady for visibility, but that wait swallows its own
	 * failure, so a missing element still surfaces as the driver's exception from the lookup that
	 * follows.
	 */
	public WebElement findElement(By by) {
		waitElementReady(by);
		return driver.findElement(by);
	}

	/**
	 * No wait here: returns whatever matches right now, possibly an empty list.
	 */
	public List<WebElement> findElements(By by) {
		return driver.findElements(by);
	}

	public void clear(By by) {
		clear(findElement(by));
	}

	public void clear(WebElement element) {
		waitElementReady(element);
		element.clear();
		waitForDefault();
	}

	public void clickClearSendKeys(By by, CharSequence... keysToSend) {
		clickClearSendKeys(findElement(by), keysToSend);
	}

	/**
	 * Clicks first to focus the field, then clears and types; each of the three steps waits for
	 * visibility and ends with the default pause.
	 */
	public void clickClearSendKeys(WebElement element, CharSequence... keysToSend) {
		click(element);
		clear(element);
		sendKeys(element, keysToSend);
	}

	public void sendKeys(By by, CharSequence... keysToSend) {
		sendKeys(findElement(by), keysToSend);
	}

	public void sendKeys(WebElement element, CharSequence... keysToSend) {
		waitElementReady(element);
		element.sendKeys(keysToSend);
		waitForDefault();
	}

	/**
	 * Returns false rather than throwing when the element is absent or not visible within
	 * maxSeconds, since both the lookup failure and the wait timeout land in the catch.
	 */
	public boolean isElementReady(By by, int maxSeconds) {
		try {
			WebElement webElement = driver.findElement(by);
			waitElementReady(webElement, maxSeconds);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * A single immediate lookup and isDisplayed check; an absent element gives false instead of an
	 * exception.
	 */
	public boolean isElementDisplayed(By by, int maxSeconds) {
		try {
			WebElement webElement = driver.findElement(by);
			return webElement.isDisplayed();
		} catch (Exception ex) {
			return false;
		}
	}

	public void waitElementReady(WebElement element) {
		waitElementReady(element, timeSecondsWaitComponentReady);
	}

	/**
	 * Delays up to the ready limit but never throws, because isElementReady turns every failure
	 * into false.
	 */
	public void waitElementReady(By by) {
		isElementReady(by, timeSecondsWaitComponentReady);
	}

	/**
	 * Two successive waits, each polling once per second and ignoring exceptions such as stale
	 * references; either can time out after maxSeconds, so the worst case is twice maxSeconds,
	 * e.g. 10 seconds with the default 5.
	 */
	public void waitElementReady(WebElement element, int maxSeconds) {
		new FluentWait<WebDriver>(driver).withTimeout(maxSeconds, TimeUnit.SECONDS)
				.pollingEvery(1, TimeUnit.SECONDS).ignoring(Exception.class)
				.until(ExpectedConditions.visibilityOf(element));

		new FluentWait<WebDriver>(driver).withTimeout(maxSeconds, TimeUnit.SECONDS)
				.pollingEvery(1, TimeUnit.SECONDS).ignoring(Exception.class).until(d -> element.isDisplayed());
	}

	public void click(By by) {
		WebElement element = findElement(by);
		click(element);
	}

	/**
	 * If the click fails with a message naming an overlaying element or a detached node, it
	 * retries once after scrolling the element into view. If that fails the same way, it tries
	 * once more after scrolling to the page bottom; any other failure is rethrown unchanged.
	 */
	public void click(WebElement element) {
		waitElementReady(element);
		try {
			element.click();
		} catch (Exception ex) {
			// retry after scrolling when the element is covered or was re-rendered
			if (ex.getMessage() != null && (ex.getMessage().contains("Other element would receive the click")
					|| ex.getMessage().contains("element is not attached to the page document"))) {
				scrollTo(element);
				clickAfterScrollTo(element);
			} else {
				throw ex;
			}
		}
		// Reached only after the first attempt succeeds or a retry returns normally; on the retry
		// path this adds to the pause the retry helper already took.
		waitForDefault();
	}

	/**
	 * Second attempt; its catch chooses between the bottom-of-page attempt and rethrowing, using
	 * the same two message fragments as click.
	 */
	private void clickAfterScrollTo(WebElement element) {
		try {
			element.click();
			waitForDefault();
		} catch (Exception ex) {
			if (ex.getMessage() != null && (ex.getMessage().contains("Other element would receive the click")
					|| ex.getMessage().contains("element is not attached to the page document"))) {
				scrollBottomPage();
				clickAfterScrollBottomPage(element);
			} else {
				throw ex;
			}
		}
	}

	/**
	 * Final attempt with no catch, so any exception the driver raises here propagates to the
	 * caller.
	 */
	private void clickAfterScrollBottomPage(WebElement element) {
		element.click();
		waitForDefault();
	}

	/**
	 * The element is awaited twice in effect: once here and again inside findElement.
	 */
	public void submit(By by) {
		waitElementReady(by);
		findElement(by).submit();
	}

	public void waitForPage(String partialUrl) {
		waitForPage(partialUrl, timeSecondsWaitPage);
	}

	/**
	 * Polls the current URL once per second for the substring and throws a timeout after
	 * maxSeconds; waiting for "list.jsf" succeeds on any URL containing it, query string included.
	 */
	public void waitForPage(String partialUrl, int maxSeconds) {
		LogUtils.generate("Aguardando pagina " + partialUrl);
		new FluentWait<WebDriver>(driver).withTimeout(maxSeconds, TimeUnit.SECONDS)
				.pollingEvery(1, TimeUnit.SECONDS).ignoring(Exception.class)
				.until(e -> e.getCurrentUrl().contains(partialUrl));
	}

	public void waitForMessage(String messagePartial) {
		waitForMessage(messagePartial, timeSecondsWaitMessage);
	}

	/**
	 * Matches against the raw page source, so text inside hidden markup or attributes also counts
	 * as present.
	 */
	public void waitForMessage(String messagePartial, int maxSeconds) {
		LogUtils.generate("Aguardando mensagem " + messagePartial);
		new FluentWait<WebDriver>(driver).withTimeout(maxSeconds, TimeUnit.SECONDS)
				.pollingEvery(1, TimeUnit.SECONDS).ignoring(Exception.class)
				.until(driver -> driver.getPageSource().contains(messagePartial));
	}

	public void waitForDontMessage(String messagePartial) {
		waitForDontMessage(messagePartial, timeSecondsWaitMessage);
	}

	/**
	 * The reverse of waitForMessage: succeeds as soon as the substring is absent from the page
	 * source, and times out after maxSeconds while it remains.
	 */
	public void waitForDontMessage(String messagePartial, int maxSeconds) {
		LogUtils.generate("Aguardando nao existir a mensagem " + messagePartial);
		new FluentWait<WebDriver>(driver).withTimeout(maxSeconds, TimeUnit.SECONDS)
				.pollingEvery(1, TimeUnit.SECONDS).ignoring(Exception.class)
				.until(e -> !e.getPageSource().contains(messagePartial));
	}

	/**
	 * Switching to an alert throws NoAlertPresentException when none is open; only that exception
	 * is mapped to false, any other propagates.
	 */
	protected boolean isAlertPresent() {
		try {
			driver.switchTo().alert();
			return true;
		} catch (NoAlertPresentException e) {
			return false;
		}
	}

	/**
	 * Reads the text before closing the alert, since it is gone afterwards; the flag chooses
	 * accept when true and dismiss when false.
	 */
	protected String closeAlertAndGetItsText(boolean acceptNextAlert) {
		try {
			Alert alert = driver.switchTo().alert();
			String alertText = alert.getText();
			if (acceptNextAlert) {
				alert.accept();
			} else {
				alert.dismiss();
			}
			return alertText;
		} finally {
			acceptNextAlert = true;
		}
	}

	/**
	 * WebDriverWait re-runs the script until document.readyState is "complete", logging each try,
	 * and throws after timeSecondsWaitDocumentReady seconds.
	 */
	protected void waitDocumentReady() {
		new WebDriverWait(driver, timeSecondsWaitDocumentReady).until(wd -> {
			LogUtils.generate("Aguardando !!!");
			return ((JavascriptExecutor) wd).executeScript("return document.readyState").equals("complete");
		});
	}

	/**
	 * Loads the URL, clears the first input following the authentication label, fills inputLogin
	 * and inputPassword, and presses the login button; it does not wait for the next page.
	 */
	public void login(String url, String login, String password) {
		driver.get(url);
		click(By.id("inputLogin"));
		clear(By.xpath("//div/label[contains(text(), 'Autenticação')]/following::input"));
		clear(By.id("inputLogin"));
		sendKeys(By.id("inputLogin"), login);
		clear(By.id("inputPassword"));
		sendKeys(By.id("inputPassword"), password);
		click(By.id("formLogin:buttonLogin"));
	}

	/**
	 * Opens the exit entry in the top navbar, then confirms with the danger-styled dialog button.
	 */
	public void logout() {
		click(By.cssSelector("#navbartop >ul >li > .botaoSairMenu"));
		click(By.cssSelector(".swal-button--danger"));
	}

	public void wellcome() {
		click(By.cssSelector("#navbartop > ul > li > a"));
	}

	/**
	 * The success text comes from the message bundle key, so it follows the bundle's wording;
	 * after it appears the confirm button is awaited and clicked to close the message.
	 */
	public void waitForMessageSuccess() {
		waitForMessage(BundleUtils.messageBundle("message.procedimentoRealizadoSucesso"), timeSecondsWaitMessageSuccess);
		waitElementReady(By.cssSelector(".swal-button--confirm"));
		clickButtonOkMessageProcess();
	}

	/**
	 * Delegates to TestUtils with timeSecondsWaitMessage; waitForAjaxProcess below does the same
	 * with timeSecondsWaitAjax.
	 */
	public void waitForMessageProcess() {
		TestUtils.waitForMessageProcess(driver, timeSecondsWaitMessage);
	}

	public void waitForAjaxProcess() {
		TestUtils.waitForAjaxProcess(driver, timeSecondsWaitAjax);
	}

	/**
	 * A fixed sleep, not a condition; click, clear and sendKeys each end with it.
	 */
	public void waitForDefault() {
		SleepUtils.pauseMilliSeconds(timeWaitMilliSeconds);
	}

	public void waitForPageList() {
		waitForPage(getPageList());
	}

	public void waitForPageData() {
		waitForPage(getPageData());
	}

	/**
	 * If a side-menu entry is already marked active and ready within 3 seconds, it is clicked
	 * first; then the entry whose span text equals menu exactly is scrolled to and clicked.
	 */
	public void acessMainMenu(String menu) {
		By by = By.cssSelector("#side-menu > li.active > a");
		if (isElementReady(by, 3)) {
			scrollTo(by);
			click(by);
		}

		By byMenu = By.xpath("//span[text()='" + menu + "']");
		scrollTo(byMenu);
		click(byMenu);
	}

	/**
	 * A null or empty menu means there is no second level, so nothing is clicked.
	 */
	public void acessFinalMenu(String menu) {
		if (menu == null || menu.isEmpty()) {
			return;
		}
		scrollTo(By.linkText(menu));
		click(By.linkText(menu));
	}

	public void scrollTopPage() {
		((JavascriptExecutor) driver).executeScript("window.scrollTo(0, 0)");
	}

	/**
	 * Pauses afterwards so the scroll settles; scrollTopPage does not pause.
	 */
	public void scrollBottomPage() {
		((JavascriptExecutor) driver).executeScript("window.scrollTo(0, document.body.scrollHeight)");
		waitForScroll();
	}

	/**
	 * scrollTo(WebElement) already pauses, so this overload waits twice, 1000 ms with the default
	 * 500.
	 */
	public void scrollTo(By by) {
		scrollTo(findElement(by));
		waitForScroll();
	}

	/**
	 * The scrolling itself is done by TestUtils.scrollTo.
	 */
	public void scrollTo(WebElement element) {
		TestUtils.scrollTo(driver, element);
		waitForScroll();
	}

	/**
	 * close ends only the current window, whereas quit ends the whole driver session.
	 */
	public void close() {
		driver.close();
	}

	public void quit() {
		driver.quit();
	}

	/**
	 * Checks presence only: it counts matches without waiting and ignores visibility.
	 */
	public boolean isExistsButtonInsert() {
		return isExists(By.cssSelector(".divlistdatatable__button-insert"));
	}

	/**
	 * findElement takes the first match, so the first insert button on the page is clicked;
	 * returns once the URL contains the data page name.
	 */
	public void clickListActionInsert() {
		click(By.cssSelector(".divlistdatatable__button-insert"));
		waitForPageData();
	}

	/**
	 * Clicks the first row's action menu button as a side effect and leaves the menu open. The
	 * clone item is searched only under a container whose inline style shows it displayed, and any
	 * failure, including that click, gives false.
	 */
	public boolean isExistsButtonClone() {
		try {
			click(By.cssSelector(".divlistdatatable__menubutton-action > button"));
			return isExists(By.cssSelector("div[style*='display: block'] > ul > li > .divlistdatatable__menuitem-clone"));
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Opens the first row's action menu, picks the item from the displayed popup and waits for the
	 * data page; the change, consult and delete variants differ only in the item class.
	 */
	public void clickListActionClone() {
		click(By.cssSelector(".divlistdatatable__menubutton-action > button"));
		click(By.cssSelector("div[style*='display: block'] > ul > li > .divlistdatatable__menuitem-clone"));
		waitForPageData();
	}

	public boolean isExistsButtonChange() {
		try {
			click(By.cssSelector(".divlistdatatable__menubutton-action > button"));
			return isExists(By.cssSelector("div[style*='display: block'] > ul > li > .divlistdatatable__menuitem-change"));
		} catch (Exception ex) {
			return false;
		}
	}

	public void clickListActionChange() {
		click(By.cssSelector(".divlistdatatable__menubutton-action > button"));
		click(By.cssSelector("div[style*='display: block'] > ul > li > .divlistdatatable__menuitem-change"));
		waitForPageData();
	}

	public boolean isExistsButtonConsult() {
		try {
			click(By.cssSelector(".divlistdatatable__menubutton-action > button"));
			return isExists(By.cssSelector("div[style*='display: block'] > ul > li > .divlistdatatable__menuitem-consult"));
		} catch (Exception ex) {
			return false;
		}
	}

	public void clickListActionConsult() {
		click(By.cssSelector(".divlistdatatable__menubutton-action > button"));
		click(By.cssSelector("div[style*='display: block'] > ul > li > .divlistdatatable__menuitem-consult"));
		waitForPageData();
	}

	public boolean isExistsButtonDelete() {
		try {
			click(By.cssSelector(".divlistdatatable__menubutton-action > button"));
			return isExists(By.cssSelector("div[style*='display: block'] > ul > li > .divlistdatatable__menuitem-delete"));
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Opening delete also lands on the data page; the record is removed only later by
	 * clickMasterDelete and its confirmation.
	 */
	public void clickListActionDelete() {
		click(By.cssSelector(".divlistdatatable__menubutton-action > button"));
		click(By.cssSelector("div[style*='display: block'] > ul > li > .divlistdatatable__menuitem-delete"));
		waitForPageData();
	}

	/**
	 * TestUtils positions the view on the master buttons using the save button as the reference;
	 * the delete and return variants do the same with their own buttons.
	 */
	public void scrollToMasterSave() {
		TestUtils.scrollToButtonsDivDataMaster(driver, findElement(By.cssSelector(".divdatamaster__button-save")));
	}

	public void clickMasterSave() {
		click(By.className("divdatamaster__button-save"));
	}

	public void clickMasterSaveNoEndTask() {
		click(By.className("divdatamaster__button-noendtask"));
	}

	public void clickMasterSaveEndTask() {
		click(By.className("divdatamaster__button-endtask"));
	}

	public void clickMasterConfirm() {
		click(By.cssSelector(".ui-confirm-dialog .divdatamaster__button-confirm"));
	}

	public void scrollToMasterDelete() {
		TestUtils.scrollToButtonsDivDataMaster(driver, findElement(By.cssSelector(".divdatamaster__button-delete")));
	}

	public void clickMasterDelete() {
		click(By.className("divdatamaster__button-delete"));
	}

	public void clickMasterConfirmDelete() {
		clickMasterConfirmDelete("");
	}
	
	/**
	 * A null or empty message falls back to the default confirmation text. It waits for ajax, then
	 * for that text in the page source, and only then clicks confirm inside the confirm dialog.
	 */
	public void clickMasterConfirmDelete(String message) {
		if(message==null || message.isEmpty()) {
			message = "Deseja Realmente Excluir o Registro ?";
		}
		waitForAjaxProcess();
		waitForMessage(message);
		click(By.cssSelector(".ui-confirm-dialog .divdatamaster__button-confirm"));		
	}

	public void scrollToMasterReturn() {
		TestUtils.scrollToButtonsDivDataMaster(driver, findElement(By.cssSelector(".divdatamaster__button-return")));
	}

	public void clickMasterReturn() {
		click(By.className("divdatamaster__button-return"));
	}

	public void clickMasterDynamic() {
		click(By.className("divdatamaster__button-dynamic"));
	}

	/**
	 * Waits for the process message through TestUtils after clicking, so results have loaded
	 * before the caller reads them.
	 */
	public void clickListSearch() {
		click(By.className("filtersearch__button-search"));
		waitForMessageProcess();
	}

	/**
	 * The id*= selector matches any div whose id contains divMaster, and the first matching search
	 * button is clicked.
	 */
	public void clickListSearch(String divMaster) {
		click(By.cssSelector("div[id*='" + divMaster + "'] .filtersearch__button-search"));
		waitForMessageProcess();
	}

	/**
	 * Targets the search button inside the container whose id is exactly "tab-" plus the number,
	 * e.g. tab 2 gives "tab-2".
	 */
	public void clickListTaskSearch(int tab) {
		click(By.cssSelector("div[id = 'tab-" + tab + "'] .filtersearch__button-search"));
		waitForMessageProcess();
	}

	public void clickFilterSelectionClean() {
		click(By.className("filtersearch__button-clean"));
	}

	public void clickFilterSelectionClean(String divFilter) {
		click(By.cssSelector("div[id*='" + divFilter + "'] .filtersearch__button-clean"));
	}

	/**
	 * Same action as clickListSearch under the filter-selection name; the overload below likewise
	 * forwards to clickListSearch(String).
	 */
	public void clickFilterSelectionSearch() {
		clickListSearch();
	}

	public void clickFilterSelectionSearch(String divFilter) {
		clickListSearch(divFilter);
	}

	public void clickFilterSelectionSendSelects() {
		click(By.cssSelector("button[id *= 'btnEnviarSelecionados']"));
	}

	protected boolean isCurrentPageList() {
		return driver.getCurrentUrl().contains(getPageList());
	}

	protected boolean isCurrentPageData() {
		return driver.getCurrentUrl().contains(getPageData());
	}

	/**
	 * Tries the direct URL first, and falls back to the menus only if the not-found message then
	 * appears.
	 */
	public void goPageList() {
		goPageListFromUrl();
		if (isPageNotFound()) {
			goPageListFromMenu();
		}
	}

	/**
	 * Checks the page source for the bundle's not-found text.
	 */
	public boolean isPageNotFound() {
		return driver.getPageSource().contains(BundleUtils.messageBundle("message.paginaNaoEncontrado"));
	}

	/**
	 * Skipped when the current URL already names the list page and the not-found text is absent.
	 */
	public void goPageListFromMenu() {
		if (!isCurrentPageList() || isPageNotFound()) {
			acessMainMenu(getMainMenu());
			acessFinalMenu(getFinalMenu());
			waitForPageList();
		}
	}

	/**
	 * Cuts the current URL just after "/paginas/" (indexOf plus 9, the marker's length), then
	 * appends folder, slash and list page name, giving ".../paginas/finalmenu/list.jsf" with the
	 * defaults. Nothing happens when the URL already names the list page.
	 */
	public void goPageListFromUrl() {
		if (!isCurrentPageList()) {
			String url = driver.getCurrentUrl();
			url = url.substring(0, url.indexOf("/paginas/") + 9);
			url = url.concat(getFolderXhtml());
			url = url.concat("/");
			url = url.concat(getPageList());
			driver.get(url);
			waitForPageList();
		}
	}

	public void clickMasterCancel() {
		click(By.className("divdatamaster__button-cancel"));
	}

	/**
	 * Matches the code input whose id contains idLookup followed by ":codeLookup"; this ajax wait
	 * comes on top of the one inside the element overload.
	 */
	public void fillLookup(String idLookup, String code) {
		By by = By.cssSelector("input[id *= '" + idLookup + ":codeLookup']");
		fillLookup(by, code);
		waitForAjaxProcess();
	}

	public void fillLookup(By byCodeLookup, String code) {
		fillLookup(findElement(byCodeLookup), code);
	}

	/**
	 * Waits up to timeSecondsWaitLookup for the field to be clickable, types the code, tabs out so
	 * the field loses focus, then waits for ajax processing.
	 */
	public void fillLookup(WebElement element, String code) {
		new FluentWait<WebDriver>(driver).withTimeout(timeSecondsWaitLookup, TimeUnit.SECONDS)
				.pollingEvery(1, TimeUnit.SECONDS).ignoring(Exception.class)
				.until(ExpectedConditions.elementToBeClickable(element));
		clickClearSendKeys(element, code);
		tab(element);
		waitForAjaxProcess();
	}

	public void pauseSeconds(int seconds) {
		SleepUtils.pauseSeconds(seconds);
	}

	public WebDriver getDriver() {
		return driver;
	}

	@Deprecated
	public void clickDetailDivDataDetailTabSave() {
		click(By.className("divdatadetailtab__button-save"));
		waitForAjaxProcess();
		waitForCloseDivDetail();
	}

	/**
	 * These helpers only sleep for the configured seconds; they do not check whether a dialog or
	 * detail div actually opened or closed.
	 */
	public void waitForOpenDivDetail() {
		pauseSeconds(timeSecondsOpenDivDataDetail);
	}

	public void waitForCloseDivDetail() {
		pauseSeconds(timeSecondsCloseDivDataDetail);
	}

	public void waitForScroll() {
		SleepUtils.pauseMilliSeconds(timeWaitMilliSecondsScroll);
	}

	public void waitForOpenDialog() {
		pauseSeconds(timeSecondsOpenDialog);
	}

	public void waitForCloseDialog() {
		pauseSeconds(timeSecondsCloseDialog);
	}

	/**
	 * Opens the task combo whose label id contains the tab number, then picks the item in the
	 * visible popup whose data-label contains task.
	 */
	public void filterComboTask(int tab, String task) {
		click(By.cssSelector("label[id *= 'selectOneMenuTask" + tab + "_label']"));
		click(By.cssSelector("div[style *= 'display: block'] > div > ul > li[data-label *= '" + task + "']"));
		waitForDefault();
	}

	public void clickDetail(String nameTab) {
		click(By.xpath("//a[text() = '" + nameTab + "']"));
		waitForPageData();
	}

	/**
	 * Picks the tab by its data-index attribute rather than its text.
	 */
	public void clickDetail(Integer indexTab) {
		click(By.cssSelector("li[data-index = '" + indexTab + "']"));
		waitForPageData();
	}

	public void clickDetailActionInsert(String id) {
		click(By.xpath("//a[contains(@href, '" + id + "')]/input"));
		waitForPageData();
	}

	/**
	 * index is 1-based while the table's row ids are 0-based, so index 3 targets
	 * "dataTableDetalhe:2:mb_button" and the menu whose id ends in "dataTableDetalhe:2:mb_menu".
	 * The change, consult and delete variants differ only in the menu item class.
	 */
	public void clickDetailActionClone(int index) {
		click(By.xpath("//button[contains(@id, 'dataTableDetalhe:" + (index - 1) + ":mb_button')]"));
		click(By.cssSelector("div[id $= 'dataTableDetalhe:" + (index - 1)
				+ ":mb_menu'] .tabbody__menuitem-clone"));
		waitForPageData();
	}

	public void clickDetailActionChange(int index) {
		click(By.xpath("//button[contains(@id, 'dataTableDetalhe:" + (index - 1) + ":mb_button')]"));
		click(By.cssSelector("div[id $= 'dataTableDetalhe:" + (index - 1)
				+ ":mb_menu'] .tabbody__menuitem-change"));
		waitForPageData();
	}

	public void clickDetailActionConsult(int index) {
		click(By.xpath("//button[contains(@id, 'dataTableDetalhe:" + (index - 1) + ":mb_button')]"));
		click(By.cssSelector("div[id $= 'dataTableDetalhe:" + (index - 1)
				+ ":mb_menu'] .tabbody__menuitem-consult"));
		waitForPageData();
	}

	public void clickDetailActionDelete(int index) {
		click(By.xpath("//button[contains(@id, 'dataTableDetalhe:" + (index - 1) + ":mb_button')]"));
		click(By.cssSelector("div[id $= 'dataTableDetalhe:" + (index - 1)
				+ ":mb_menu'] .tabbody__menuitem-delete"));
		waitForPageData();
	}

	/**
	 * Waits for ajax processing only, not for a URL change.
	 */
	public void clickDetailSave() {
		click(By.xpath("//a[contains(@class, 'tabbody__button-save')]"));
		waitForAjaxProcess();
	}

	public void clickDetailCancel() {
		click(By.xpath("//a[contains(@class, 'tabbody__button-cancel')]"));
	}

	public void clickDetailReturn() {
		click(By.xpath("//a[contains(@class, 'tabbody__button-return')]"));
	}

	public void clickDetailDelete() {
		click(By.xpath("//button[contains(@class, 'tabbody__button-delete')]"));
		waitForPageData();
	}

	/**
	 * The dialog is found by an id ending in the given name; its success-styled button confirms.
	 */
	public void clickDetailConfirmDelete() {
		click(By.cssSelector("div[id $= 'dialogConfirmacaoExclusaoDetalhe'] .btn-success "));
		waitForPageData();
	}

	@Deprecated
	public void clickDivDataDetailTab(int idx) {
		click(By.xpath("//div[@class='tabs']/ul[1]/li[" + idx + "]/a[1]"));
		waitForAjaxProcess();
	}

	@Deprecated
	public void clickDivDataDetailTabActionInsert(int idx) {
		this.click(By.xpath("//div[@class='tabs']/ul[1]/li[" + idx + "]/a[1]//input[2]"));
		waitForOpenDivDetail();
	}

	/**
	 * These helpers pick menu items by position: li[1] is clone, li[2] change, li[3] consult and
	 * li[4] delete. Each applies the same 1-based to 0-based row conversion.
	 */
	@Deprecated
	public void clickDivDataDetailTabDetailActionClone(int idx) {
		click(By.xpath("//button[contains(@id, 'dataTableDetalhe:" + (idx - 1) + ":mb_button')]"));
		click(By.xpath("//div[contains(@id, 'dataTableDetalhe:" + (idx - 1) + ":mb_menu')]/ul[1]/li[1]/a[1]"));
		waitForOpenDivDetail();
	}

	@Deprecated
	public void clickDivDataDetailTabDetailActionChange(int idx) {
		click(By.xpath("//button[contains(@id, 'dataTableDetalhe:" + (idx - 1) + ":mb_button')]"));
		click(By.xpath("//div[contains(@id, 'dataTableDetalhe:" + (idx - 1) + ":mb_menu')]/ul[1]/li[2]/a[1]"));
		waitForOpenDivDetail();
	}

	@Deprecated
	public void clickDivDataDetailTabDetailActionConsult(int idx) {
		click(By.xpath("//button[contains(@id, 'dataTableDetalhe:" + (idx - 1) + ":mb_button')]"));
		click(By.xpath("//div[contains(@id, 'dataTableDetalhe:" + (idx - 1) + ":mb_menu')]/ul[1]/li[3]/a[1]"));
		waitForOpenDivDetail();
	}

	@Deprecated
	public void clickDivDataDetailTabDetailActionDelete(int idx) {
		click(By.xpath("//button[contains(@id, 'dataTableDetalhe:" + (idx - 1) + ":mb_button')]"));
		click(By.xpath("//div[contains(@id, 'dataTableDetalhe:" + (idx - 1) + ":mb_menu')]/ul[1]/li[4]/a[1]"));
		waitForOpenDivDetail();
	}

	/**
	 * The tab number is formatted by CaracterUtils.alinharTextoDireita with width 2 and "0" before
	 * being embedded in the container id; the button is then reached through a fixed chain of
	 * positional elements.
	 */
	@Deprecated
	public void clickDivDataDetailTabDetailSave(int tabIndex) {
		String detailIndex = CaracterUtils.alinharTextoDireita(tabIndex + "", 2, "0");
		click(By.xpath("//div[contains(@id, 'divTabDet" + detailIndex
				+ "Data')]/div[1]/div[1]/div[1]/span[1]/a[contains(@class, 'divdatadetailtab__button-save')]"));
		waitForCloseDivDetail();
	}

	@Deprecated
	public void clickDivDataDetailTabDetailReturn(int tabIndex) {
		String detailIndex = CaracterUtils.alinharTextoDireita(tabIndex + "", 2, "0");
		click(By.xpath("//div[contains(@id, 'divTabDet" + detailIndex
				+ "panelDetail')]/div[1]/div[1]/span[1]/button[contains(@class, 'divdatadetailtab__button-return')]"));
		waitForCloseDivDetail();
	}

	@Deprecated
	public void clickDivDataDetailTabDetailDelete(int tabIndex) {
		String detailIndex = CaracterUtils.alinharTextoDireita(tabIndex + "", 2, "0");
		click(By.xpath("//div[contains(@id, 'divTabDet" + detailIndex
				+ "panelDetail')]/div[1]/div[1]/span[1]/button[contains(@class, 'divdatadetailtab__button-delete')]"));
	}

	@Deprecated
	public void clickDivDataDetailTabDetailConfirmDelete(int tabIndex) {
		click(By.xpath("//div[contains(@id, 'dialogConfirmacaoExclusaoDetalhe')]/div[1]/div[2]/div[1]/table[1]/tbody[1]/tr[1]/td[2]/a[1]"));
		waitForCloseDivDetail();
	}

	/**
	 * Opens the selectonemenu whose label id contains idComponent, then clicks the visible item
	 * whose data-label contains partialDescription; the first match wins.
	 */
	public void clickSelect(String idComponent, String partialDescription) {
		click(By.cssSelector("div.ui-selectonemenu > label[id *= '" + idComponent + "']"));
		WebElement webElement = findElement(By.cssSelector(
				"div[style *= 'display: block'] > div > ul > li[data-label *= '" + partialDescription + "']"));
		click(webElement);
	}

	/**
	 * Finds the first div whose id contains the text and selects by position through the keyboard
	 * overload.
	 */
	public void clickSelect(String idComponentXpath, int item) {
		WebElement webElement = findElement(By.xpath("//div[contains(@id, '" + idComponentXpath + "')]"));
		clickSelect(webElement, item);
	}

	public void clickSelect(By by, int item) {
		WebElement webElement = findElement(by);
		clickSelect(webElement, item);
	}

	/**
	 * item is the number of ARROW_DOWN presses, so 0 confirms the entry already highlighted and 2
	 * moves two entries down before ENTER.
	 */
	public void clickSelect(WebElement webElementSelect, int item) {
		click(webElementSelect);

		// moves down the open list item by item, then confirms with ENTER
		Actions actions = new Actions(driver);
		actions.moveToElement(webElementSelect);
		waitForDefault();
		// The keys are only queued here; the sleeps between queuing steps do not space them out,
		// because perform sends the whole chain at once.
		for (int i = 0; i < item; i++) {
			actions.sendKeys(Keys.ARROW_DOWN);
		}
		waitForDefault();
		actions.sendKeys(Keys.ENTER);
		waitForDefault();
		actions.perform();
		waitForDefault();
	}

	@Deprecated
	public void clickSelectAliasW(String idComponent, int item) {
		click(By.cssSelector("label[id*='" + idComponent + ":idSelectOneMenu_label']"));
		click(By.cssSelector("li[id*='" + idComponent + ":idSelectOneMenu_" + item + "']"));
	}

	public void clickButtonOkMessageProcess() {
		click(By.cssSelector(".swal-button--confirm"));
	}

	/**
	 * Looks up the filter field after navigating so that it belongs to the list page; the overload
	 * it calls navigates again, which does nothing further when the list page is already shown and
	 * found.
	 */
	public void goPageListAndFilter(By byFilter, String value) {
		goPageList();
		goPageListAndFilter(findElement(byFilter), value);
	}

	/**
	 * Types and searches only when the field's current value differs, so a repeated call with the
	 * same value keeps the current results.
	 */
	public void goPageListAndFilter(WebElement webElement, String value) {
		goPageList();

		if (!webElement.getAttribute("value").equals(value)) {
			clickClearSendKeys(webElement, value);
			clickListSearch();
		}
	}

	public void goDeleteDataInsertAndDataChange(WebElement webElement, FieldType fieldType) {
		goDeleteDataInsertAndDataChange(webElement, fieldType, false);
	}

	public void goDeleteDataInsertAndDataChange(WebElement webElement, String keyToInsert, String keyToChange) {
		goDeleteDataInsertAndDataChange(webElement, keyToInsert, keyToChange, false);
	}

	/**
	 * Takes both keys from the FieldType's insert and change test values.
	 */
	public void goDeleteDataInsertAndDataChange(WebElement webElement, FieldType fieldType, boolean scroll) {
		goDeleteDataInsertAndDataChange(webElement, fieldType.getValueInsertTest(), fieldType.getValueChangeTest(),
				scroll);
	}

	/**
	 * Removes two records, first the one matching keyToInsert and then the one matching
	 * keyToChange, so both are expected to exist. For each, it filters the list, opens the first
	 * row's delete action, optionally scrolls to the delete button, deletes, confirms with the
	 * default text and closes the success message.
	 */
	public void goDeleteDataInsertAndDataChange(WebElement webElement, String keyToInsert, String keyToChange,
			boolean scroll) {
		goPageListAndFilter(webElement, keyToInsert);
		clickListActionDelete();
		if (scroll) {
			scrollToMasterDelete();
		}
		clickMasterDelete();
		clickMasterConfirmDelete();
		waitForMessageSuccess();

		goPageListAndFilter(webElement, keyToChange);
		clickListActionDelete();
		if (scroll) {
			scrollToMasterDelete();
		}
		clickMasterDelete();
		clickMasterConfirmDelete();
		waitForMessageSuccess();
	}

	/**
	 * True as soon as at least one element matches at this moment.
	 */
	public boolean isExists(By by) {
		return driver.findElements(by).size() > 0;
	}

	/**
	 * Clicks to focus, then sends TAB through Actions so the field loses focus; fillLookup relies
	 * on this to commit the typed code.
	 */
	public void tab(WebElement element) {
		this.click(element);
		Actions actions = new Actions(driver);
		actions.moveToElement(element);
		actions.sendKeys(Keys.TAB);
		actions.perform();
	}

	/**
	 * Targets the execute button inside the container with id "tab-" plus tabIndex, then waits for
	 * the process message.
	 */
	public void clickExecuteTask(int tabIndex) {
		click(By.cssSelector("#tab-" + tabIndex + " .listtask__button-execute"));
		waitForMessageProcess();
	}

	/**
	 * Sends ENTER to whatever element currently has focus.
	 */
	public void enter() {
		Actions actions = new Actions(driver);
		actions.sendKeys(Keys.ENTER);
		actions.perform();
	}

}
