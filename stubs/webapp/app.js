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
var SUCESSO = 'Procedimento realizado com sucesso';
var PERFIS = {1: 'Administrador', 2: 'Operador', 3: 'Consulta'};
var GRUPOS = ['Administradores', 'Financeiro', 'Vendas', 'Suporte'];
/* The detail lists of the user by tab: telephones (current style), addresses (div-tab style). */
var LISTAS = ['telefones', 'enderecos'];
var DIALOGO_DETALHE = '<div id="formData:dialogConfirmacaoExclusaoDetalhe"><div><div>Confirmação</div><div><div>'
	+ 'Deseja excluir o item?<table><tbody><tr><td></td><td><a href="#" class="btn-success">Sim</a></td></tr></tbody>'
	+ '</table></div></div></div></div>';
var parametros = new URLSearchParams(location.search);
/* The record of the data screen, what the open confirmation dialog does when confirmed, the open detail
 * tab and its open detail row ({indice, valor, acao}; indice -1 for a new row). */
var registro;
var aoConfirmar;
var abaAberta = 0;
var detalhe;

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
	return ler('usuarios', [{id: 1, nome: 'Maria Silva', perfil: '1', situacao: 'Ativo',
		telefones: ['(11) 1111-1111'], enderecos: ['Rua A, 1']},
		{id: 2, nome: 'João Souza', perfil: '2', situacao: 'Ativo'}, {id: 3, nome: 'Ana Lima', perfil: '3', situacao: 'Inativo'}]);
}

/* The pending tasks, each on a user. */
function tarefas() {
	return ler('tarefas', [{id: 1, tipo: 'Aprovar novo usuário', usuario: 2}, {id: 2, tipo: 'Revisar perfil', usuario: 3},
		{id: 3, tipo: 'Aprovar novo usuário', usuario: 3}]);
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

function sucesso() {
	alerta(SUCESSO, '<button class="swal-button swal-button--confirm">OK</button>');
}

function confirmacao(texto, funcao) {
	aoConfirmar = funcao;
	mostrar('<div class="ui-confirm-dialog">' + texto + ' <button class="divdatamaster__button-confirm">Sim</button></div>');
}

/* Block-UI processing message for a moment, then the work. */
function processar(trabalho) {
	var bloqueio = mostrar('<div class="ui-blockui-content">Processando...</div>');
	setTimeout(function () {
		bloqueio.remove();
		trabalho();
	}, 500);
}

/* The users whose name holds the last filter searched, each row with its menu of actions. */
function listar() {
	var filtro = ler('filtro', '');
	elemento('formList:filtroNome').value = filtro;
	elemento('formList:dataTable').innerHTML = usuarios().filter(function (usuario) {
		return usuario.nome.indexOf(filtro) >= 0;
	}).map(function (usuario) {
		return '<tr><td class="divlistdatatable__menubutton-action"><button>Ações</button><div style="display: none">'
			+ menuAcoes('divlistdatatable__menuitem-', 'data.jsf?id=' + usuario.id + '&acao=') + '</div></td><td>'
			+ usuario.nome + '</td></tr>';
	}).join('');
}

/* The menu of a row's actions, each link's class and address ending in the action. */
function menuAcoes(classe, endereco) {
	return '<ul>' + ['clone', 'change', 'consult', 'delete'].map(function (acao) {
		return '<li><a class="' + classe + acao + '" href="' + endereco + acao + '">' + acao + '</a></li>';
	}).join('') + '</ul>';
}

/* The open tab's rows and, while a row is open, its form: current style on tab 0, div-tab style on tab 1. */
function mostrarAba() {
	var campo = detalhe && '<input id="formData:detalhe" value="' + (detalhe.valor || '') + '"'
		+ (detalhe.acao == 'consult' ? ' disabled>' : '>');
	var formulario = !detalhe ? '' : abaAberta == 0 ? campo + '<a href="#" class="tabbody__button-save">Salvar</a> '
		+ '<a href="#" class="tabbody__button-cancel">Cancelar</a> <a href="#" class="tabbody__button-return">Voltar</a> '
		+ '<button class="tabbody__button-delete">Excluir</button>'
		: '<div id="formData:divTabDet02panelDetail"><div><div><span><button class="divdatadetailtab__button-delete">'
		+ 'Excluir</button> <button class="divdatadetailtab__button-return">Voltar</button></span></div></div>'
		+ '<div id="formData:divTabDet02Data"><div><div><div><span><a href="#" class="divdatadetailtab__button-save">'
		+ 'Salvar</a></span></div></div></div>' + campo + '</div></div>';
	elemento('formData:tabBody').innerHTML = (abaAberta == 0 ? '<a href="#telefone"><input type="button" value="+"></a>' : '')
		+ '<table id="formData:dataTableDetalhe">' + (registro[LISTAS[abaAberta]] || []).map(function (valor, indice) {
			var id = 'formData:dataTableDetalhe:' + indice;
			return '<tr><td><button id="' + id + ':mb_button">Ações</button><div id="' + id + ':mb_menu" style="display: none">'
				+ menuAcoes('tabbody__menuitem-', '#') + '</div></td><td>' + valor + '</td></tr>';
		}).join('') + '</table>' + formulario;
}

/* Closes the open detail row, first storing the record when its rows changed. */
function fecharDetalhe(gravarRegistro) {
	if (gravarRegistro) {
		salvar();
	}
	detalhe = undefined;
	mostrarAba();
}

/* Loads the record of the data screen: a new one, a clone of one as a new record, or the record itself. */
function carregar() {
	registro = usuarios().filter(function (usuario) {
		return usuario.id == parametros.get('id');
	})[0] || {};
	if (parametros.get('acao') == 'clone') {
		registro = Object.assign({}, registro, {id: undefined});
	}
	elemento('formData:nome').value = registro.nome || '';
	elemento('formData:perfil:codeLookup').value = registro.perfil || '';
	consultarPerfil();
	elemento('formData:situacao:idSelectOneMenu_label').textContent = registro.situacao || 'Ativo';
	elemento('formData:grupos').textContent = (registro.grupos || []).join(', ');
	mostrarAba();
}

/* Lookup of the profile's code: its description, or the not-found message. */
function consultarPerfil() {
	var codigo = elemento('formData:perfil:codeLookup').value;
	elemento('formData:perfil:descricao').textContent = PERFIS[codigo] || '';
	elemento('mensagem').textContent = codigo && !PERFIS[codigo] ? 'Registro não encontrado' : '';
}

/* Select menus shaped like PrimeFaces' selectOneMenu: menu X has its label X_label and its panel X_panel. */
function escolher(idMenu, item) {
	elemento(idMenu + '_label').textContent = item.getAttribute('data-label');
	elemento(idMenu + '_panel').style.display = 'none';
}

function destacado(idMenu) {
	var painel = elemento(idMenu + '_panel');
	return painel.style.display == 'block' && painel.querySelector('.ui-state-highlight');
}

/* Inserts the record of the data screen, or replaces its stored copy. */
function salvar() {
	var lista = usuarios();
	if (!registro.id) {
		registro.id = Date.now();
		lista.push(registro);
		history.replaceState(null, '', '?id=' + registro.id + '&acao=change');
		parametros = new URLSearchParams(location.search);
	}
	gravar('usuarios', lista.map(function (usuario) {
		return usuario.id == registro.id ? registro : usuario;
	}));
}

/* Saves the data screen's fields when the name is filled, with the success message. */
function gravarTela() {
	registro.nome = elemento('formData:nome').value;
	registro.perfil = elemento('formData:perfil:codeLookup').value;
	registro.situacao = elemento('formData:situacao:idSelectOneMenu_label').textContent;
	elemento('mensagem').textContent = registro.nome ? '' : 'O campo Nome é obrigatório';
	if (registro.nome) {
		salvar();
		sucesso();
	}
	return registro.nome;
}

/* Searches by the id of the filter's div. */
var pesquisas = {
	'formList:divFilter': function () {
		gravar('filtro', elemento('formList:filtroNome').value);
		listar();
	},
	'tab-1': function () {
		var tipo = elemento('formTask:selectOneMenuTask1_label').textContent;
		elemento('formTask:dataTableTask').innerHTML = tarefas().filter(function (tarefa) {
			return tarefa.tipo == tipo;
		}).map(function (tarefa) {
			return '<tr><td><a class="listtask__button-execute" href="usuario/data.jsf?acao=change&id=' + tarefa.usuario
				+ '&tarefa=' + tarefa.id + '">Executar</a></td><td>' + tarefa.tipo + '</td><td>' + usuarios().filter(function (usuario) {
					return usuario.id == tarefa.usuario;
				})[0].nome + '</td></tr>';
		}).join('');
	},
	'formData:divFilterGrupo': function () {
		elemento('formData:tabelaGrupos').innerHTML = GRUPOS.filter(function (grupo) {
			return grupo.indexOf(elemento('formData:filtroGrupo').value) >= 0;
		}).map(function (grupo) {
			return '<tr><td><input type="checkbox" value="' + grupo + '"></td><td>' + grupo + '</td></tr>';
		}).join('');
	}
};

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
	},
	'.filtersearch__button-search': function (botao) {
		processar(pesquisas[botao.closest('div[id]').id]);
	},
	'.filtersearch__button-clean': function (botao) {
		botao.closest('div[id]').querySelectorAll('input').forEach(function (campo) {
			campo.value = '';
		});
	},
	'.divlistdatatable__menubutton-action > button, [id$=":mb_button"]': function (botao) {
		document.querySelectorAll('.divlistdatatable__menubutton-action > div, [id$=":mb_menu"]').forEach(function (menu) {
			menu.style.display = menu == botao.nextElementSibling ? 'block' : 'none';
		});
	},
	'.divdatamaster__button-save, .divdatamaster__button-noendtask': gravarTela,
	'.divdatamaster__button-endtask': function () {
		confirmacao('Deseja concluir a tarefa?', function () {
			if (gravarTela()) {
				gravar('tarefas', tarefas().filter(function (tarefa) {
					return tarefa.id != parametros.get('tarefa');
				}));
			}
		});
	},
	'[id="formData:btnGrupos"]': function () {
		elemento('formData:dialogGrupos').style.display = 'block';
		pesquisas['formData:divFilterGrupo']();
	},
	'[id="formData:btnEnviarSelecionados"]': function () {
		document.querySelectorAll('[id="formData:tabelaGrupos"] :checked').forEach(function (grupo) {
			registro.grupos = (registro.grupos || []).filter(function (outro) {
				return outro != grupo.value;
			}).concat(grupo.value);
		});
		elemento('formData:dialogGrupos').style.display = 'none';
		elemento('formData:grupos').textContent = registro.grupos.join(', ');
		salvar();
	},
	'.divdatamaster__button-delete': function () {
		confirmacao('Deseja Realmente Excluir o Registro ?', function () {
			gravar('usuarios', usuarios().filter(function (usuario) {
				return usuario.id != registro.id;
			}));
			sucesso();
		});
	},
	'.divdatamaster__button-confirm': function (botao) {
		botao.parentNode.remove();
		aoConfirmar();
	},
	'.divdatamaster__button-return': function () {
		location.href = 'list.jsf';
	},
	'.divdatamaster__button-cancel': function () {
		if (confirm('Deseja descartar as alterações?')) {
			carregar();
		}
	},
	'.divdatamaster__button-dynamic': function () {
		registro.situacao = registro.situacao == 'Ativo' ? 'Inativo' : 'Ativo';
		salvar();
		carregar();
		sucesso();
	},
	'.ui-selectonemenu': function (menu) {
		var painel = elemento(menu.id + '_panel');
		painel.style.display = 'block';
		painel.querySelectorAll('li').forEach(function (item, indice) {
			item.classList.toggle('ui-state-highlight', indice == 0);
		});
	},
	'[id$="_panel"] li': function (item) {
		escolher(item.closest('[id$="_panel"]').id.replace('_panel', ''), item);
	},
	'.tabs input, [href="#telefone"] input': function (botao) {
		abaAberta = botao.closest('.tabs') ? 1 : 0;
		detalhe = {indice: -1};
		mostrarAba();
	},
	'.tabs li': function (aba) {
		abaAberta = Number(aba.getAttribute('data-index'));
		fecharDetalhe(false);
	},
	'[id$=":mb_menu"] a': function (link) {
		var indice = Number(link.closest('[id$=":mb_menu"]').id.split(':')[2]);
		var acao = link.getAttribute('href').substring(1);
		detalhe = {indice: acao == 'clone' ? -1 : indice, valor: registro[LISTAS[abaAberta]][indice], acao: acao};
		mostrarAba();
	},
	'.tabbody__button-save, .divdatadetailtab__button-save': function () {
		var lista = registro[LISTAS[abaAberta]] = registro[LISTAS[abaAberta]] || [];
		lista[detalhe.indice < 0 ? lista.length : detalhe.indice] = elemento('formData:detalhe').value;
		fecharDetalhe(true);
	},
	'.tabbody__button-cancel, .tabbody__button-return, .divdatadetailtab__button-return': function () {
		fecharDetalhe(false);
	},
	'.tabbody__button-delete, .divdatadetailtab__button-delete': function () {
		elemento('formData:tabBody').insertAdjacentHTML('beforeend', DIALOGO_DETALHE);
	},
	'.btn-success': function () {
		registro[LISTAS[abaAberta]].splice(detalhe.indice, 1);
		fecharDetalhe(true);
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

/* ENTER in a filter searches; in an open select menu, ARROW_DOWN moves the highlight and ENTER picks it. */
document.addEventListener('keydown', function (evento) {
	var filtro = evento.target.closest('div[id]');
	var pesquisar = filtro && filtro.querySelector('.filtersearch__button-search');
	var item = filtro && filtro.matches('.ui-selectonemenu') && destacado(filtro.id);
	if (evento.key == 'Enter' && pesquisar) {
		pesquisar.click();
	} else if (evento.key == 'ArrowDown' && item && item.nextElementSibling) {
		item.classList.remove('ui-state-highlight');
		item.nextElementSibling.classList.add('ui-state-highlight');
	} else if (evento.key == 'Enter' && item) {
		escolher(filtro.id, item);
	}
});

/* Leaving the lookup's code field looks it up. */
document.addEventListener('focusout', function (evento) {
	if (evento.target.id == 'formData:perfil:codeLookup') {
		consultarPerfil();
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
	listar();
}

/* Data screen: read-only to consult; a task's user with the buttons that save with or without ending it. */
if (elemento('formData:nome')) {
	carregar();
	if (parametros.get('tarefa')) {
		elemento('formData:divDataMaster').insertAdjacentHTML('beforeend', '<button class="divdatamaster__button-noendtask">'
			+ 'Salvar</button> <button class="divdatamaster__button-endtask">Salvar e concluir</button>');
	}
	if (parametros.get('acao') == 'consult') {
		document.querySelectorAll('input').forEach(function (campo) {
			campo.disabled = true;
		});
		document.querySelector('.divdatamaster__button-save').remove();
	}
}
