package com.evvitec.hsmportal.comm.attributes;

/**
 * This exception is thrown when the {@link CommandFactory} or one of the helper
 * object class fails to assemble an attribute from the data present in the
 * command line input stream.
 * 
 */
public class AttributeValueException extends Exception {

	private static final long serialVersionUID = 3528662344811822680L;
	private final int index; // argument index
	private final String invalidValue; // the argument value at index

	/**
	 * The message puts the value before the index, e.g. value "abc" at 1 gives "Invalid value: abc
	 * (1)".
	 */
	public AttributeValueException(int index, String invalidValue) {
		super(String.format("Invalid value: %1$s (%2$d)", invalidValue, index));
		this.index = index;
		this.invalidValue = invalidValue;
	}

	public int getIndex() {
		return index;
	}

	public String getInvalidValue() {
		return invalidValue;
	}

}
