package app.exception;

/**
 * A request that got no usable answer: no network, a failed connection or an empty body.
 */
public class ErrorResult extends AppException {

	private static final String MESSAGE = "네트워크 연결이 원활하지 않습니다.";

	public ErrorResult() {
		super(MESSAGE);
	}

	public ErrorResult(Throwable cause) {
		super(MESSAGE, cause);
	}
}
