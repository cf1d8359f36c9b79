/*
 * Binds the user screen's list, data form and home-page task rows to annotated fields, and hands
 * them to the tests as elements or as lists of texts. The menu labels it returns steer the
 * inherited navigation to this screen. inserir chains the inherited list, insert and save steps to
 * add one user.
 */
package com.pelredex.example;

import java.util.List;
import java.util.stream.Collectors;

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

	@FindBy(id = "formList:filtroNome")
	private WebElement filtroNome;

	/**
	 * Reads only the last cell of each row in the list table's body; the other cells are not read.
	 */
	@FindBy(css = "tbody[id='formList:dataTable'] td:last-child")
	private List<WebElement> nomes;

	@FindBy(id = "formData:nome")
	private WebElement nome;

	@FindBy(id = "formData:detalhe")
	private WebElement detalhe;

	/**
	 * id$= matches any table whose id ends in dataTableDetalhe, whatever prefix it carries, so the
	 * tabs of both detail styles in DetailTabsTest are read with this one locator.
	 */
	@FindBy(css = "table[id$='dataTableDetalhe'] td:last-child")
	private List<WebElement> detalhes;

	@FindBy(css = "#tab-1 td:last-child")
	private List<WebElement> tarefas;

	@FindBy(id = "formData:grupos")
	private WebElement grupos;

	@FindBy(id = "formData:perfil:descricao")
	private WebElement perfilDescricao;

	@FindBy(id = "formData:situacao:idSelectOneMenu")
	private WebElement situacao;

	/**
	 * The _label element holds the text of the option now shown, which the tests compare after
	 * each clickSelect.
	 */
	@FindBy(id = "formData:situacao:idSelectOneMenu_label")
	private WebElement situacaoLabel;

	public UsuarioPage(WebDriver driver) {
		super(driver);
	}

	/**
	 * NavigationTest overrides getFinalMenu with a label that has no page. Its URL route then
	 * lands on the not-found page, while goPageList still ends on the user list.
	 */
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

	public WebElement getFiltroNome() {
		return filtroNome;
	}

	/**
	 * The names that the list shows.
	 */
	public List<String> getNomes() {
		return textos(nomes);
	}

	public WebElement getNome() {
		return nome;
	}

	public WebElement getDetalhe() {
		return detalhe;
	}

	public void setDetalhe(String value) {
		clickClearSendKeys(detalhe, value);
	}

	/**
	 * The rows of the open detail tab.
	 */
	public List<String> getDetalhes() {
		return textos(detalhes);
	}

	/**
	 * The users of the tasks that the home page lists.
	 */
	public List<String> getTarefas() {
		return textos(tarefas);
	}

	public String getGrupos() {
		return grupos.getText();
	}

	public String getPerfilDescricao() {
		return perfilDescricao.getText();
	}

	public WebElement getSituacao() {
		return situacao;
	}

	public String getSituacaoLabel() {
		return situacaoLabel.getText();
	}

	public void setNome(String value) {
		clickClearSendKeys(nome, value);
	}

	/**
	 * Keeps the page order of the elements. An empty element list gives an empty text list, which
	 * the filter tests compare with Collections.emptyList().
	 */
	private static List<String> textos(List<WebElement> elements) {
		return elements.stream().map(WebElement::getText).collect(Collectors.toList());
	}

	/**
	 * Inserts a user with the name and saves it.
	 */
	public void inserir(String value) {
		// Starting from the list lets the call be made from any page. The success-message wait
		// holds the return until the save has finished, so the next step does not act on a
		// half-saved screen.
		goPageList();
		clickListActionInsert();
		setNome(value);
		clickMasterSave();
		waitForMessageSuccess();
	}

}
