package com.pelredex.example;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;

import com.pelredex.test.page.BasePage;

/**
 * Page object of the user screen.
 */
public class UsuarioPage extends BasePage {

	@FindBy(tagName = "h1")
	private WebElement titulo;

	public UsuarioPage(WebDriver driver) {
		super(driver);
	}

	@Override
	protected String getMainMenu() {
		return "Cadastros";
	}

	@Override
	protected String getFinalMenu() {
		return "Usuário";
	}

	public String getTitulo() {
		return titulo.getText();
	}

}
