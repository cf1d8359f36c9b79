/*
 * Stand-in of the web application that BasePage drives, not the application itself: the one script
 * of the pages in stubs/webapp. Records live in the browser's sessionStorage.
 */
var MENU = '<style>#side-menu > li:not(.active) > ul {display: none}</style>'
	+ '<div id="navbartop"><ul><li><a href="/paginas/inicio.jsf">Início</a></li>'
	+ '<li><a href="#" class="botaoSairMenu">Sair</a></li></ul></div>'
	+ '<ul id="side-menu"><li><a href="#"><span>Cadastros</span></a><ul>'
	+ '<li><a href="/paginas/usuario/list.jsf">Usuário</a></li>'
	+ '<li><a href="/paginas/usuario/list.jsf">Contas de Acesso</a></li></ul></li></ul>';

function ler(chave, padrao) {
	var valor = sessionStorage.getItem(chave);
	return valor ? JSON.parse(valor) : padrao;
}

function gravar(chave, valor) {
	sessionStorage.setItem(chave, JSON.stringify(valor));
}

function elemento(id) {
	return document.getElementById(id);
}

function usuarios() {
	return ler('usuarios', [{id: 1, nome: 'Maria Silva'}, {id: 2, nome: 'João Souza'}, {id: 3, nome: 'Ana Lima'}]);
}

/* Adds the markup at the end of the page and returns its element. */
function mostrar(html) {
	var div = document.createElement('div');
	div.innerHTML = html;
	return document.body.appendChild(div.firstElementChild);
}

/* SweetAlert-like box over the whole page; closing removes it from the page. */
function alerta(texto, botoes) {
	mostrar('<div class="swal-overlay" style="position: fixed; inset: 0; background: rgba(0, 0, 0, 0.4)">'
		+ '<div class="swal-modal" style="background: #fff; margin: 100px auto; width: 300px; padding: 20px">'
		+ '<div class="swal-text">' + texto + '</div>' + botoes + '</div></div>');
}

/* Click handlers by selector: the first that matches the clicked element takes the click. */
var acoes = {
	'.botaoSairMenu': function () {
		alerta('Deseja sair do sistema?', '<button class="swal-button swal-button--cancel">Não</button>'
			+ '<button class="swal-button swal-button--danger">Sair</button>');
	},
	'.swal-button--danger': function () {
		sessionStorage.removeItem('usuarioLogado');
		location.href = '/login.jsf';
	},
	'.swal-button--cancel, .swal-button--confirm': function (botao) {
		botao.closest('.swal-overlay').remove();
	},
	'#side-menu > li > a': function (link) {
		gravar('menuAberto', link.parentNode.classList.toggle('active'));
	}
};

document.addEventListener('click', function (evento) {
	for (var seletor in acoes) {
		var alvo = evento.target.closest(seletor);
		if (alvo) {
			evento.preventDefault();
			acoes[seletor](alvo, evento);
			return;
		}
	}
});

if (location.pathname.indexOf('/paginas/') >= 0) {
	document.body.insertAdjacentHTML('afterbegin', MENU);
	document.querySelector('#side-menu > li').classList.toggle('active', ler('menuAberto', false));
}

if (elemento('formLogin')) {
	elemento('formLogin').addEventListener('submit', function (evento) {
		evento.preventDefault();
		var login = elemento('inputLogin').value;
		var falta = !login ? 'Informe o login' : !elemento('inputPassword').value ? 'Informe a senha' : '';
		elemento('mensagem').textContent = falta;
		if (!falta) {
			gravar('usuarioLogado', login);
			location.href = '/paginas/inicio.jsf';
		}
	});
}

if (elemento('saudacao')) {
	elemento('saudacao').textContent = 'Bem-vindo, ' + ler('usuarioLogado', '');
}

if (elemento('formList:dataTable')) {
	elemento('formList:dataTable').innerHTML = usuarios().map(function (usuario) {
		return '<tr><td>' + usuario.nome + '</td></tr>';
	}).join('');
}
