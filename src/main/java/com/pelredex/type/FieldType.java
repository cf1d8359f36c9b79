package com.pelredex.type;

/**
 * Kinds of key field, each with the value that an insert test and a change test type into such a
 * field.
 */
public enum FieldType {

	/**
	 * The insert and change values differ, so a record typed by one test is never taken for the
	 * other's.
	 */
	TEXT("Teste Inclusao", "Teste Alteracao"),

	NUMBER("999991", "999992");

	private final String valueInsertTest;

	private final String valueChangeTest;

	private FieldType(String valueInsertTest, String valueChangeTest) {
		this.valueInsertTest = valueInsertTest;
		this.valueChangeTest = valueChangeTest;
	}

	public String getValueInsertTest() {
		return valueInsertTest;
	}

	public String getValueChangeTest() {
		return valueChangeTest;
	}

}
