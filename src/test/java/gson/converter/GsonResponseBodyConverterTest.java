/*
 * Tests the Gson response converter built for the State model. One JSON document decodes into a
 * State, and a body with anything after that document is refused. The lenient case checks that the
 * refusal does not depend on Gson's strictness.
 */
package gson.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.WelbeBex.Telugu.models.State;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;

import org.junit.Test;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

public class GsonResponseBodyConverterTest {
    private final Converter<ResponseBody, ?> converter = GsonConverterFactory.create()
            .responseBodyConverter(State.class, new Annotation[0], null);

    private static ResponseBody json(String text) {
        return ResponseBody.create(MediaType.parse("application/json"), text);
    }

    @Test
    public void readsOneDocumentAndRejectsTrailingContent() throws Exception {
        // The JSON key is imageUlr while the getter is getImageUrl; the assertion shows that the
        // model maps that key.
        State state = (State) converter.convert(json("{\"stateId\":7,\"stateName\":\"Goa\",\"imageUlr\":\"x.png\"}"));
        assertEquals(Integer.valueOf(7), state.getStateId());
        assertEquals("x.png", state.getImageUrl());

        String twoDocuments = "{\"stateId\":1}{\"stateId\":2}";
        assertThrows(IOException.class, () -> converter.convert(json(twoDocuments)));
        // A lenient Gson reads on past the first document; the converter still refuses the rest.
        Converter<ResponseBody, ?> lenient = GsonConverterFactory.create(new GsonBuilder().setLenient().create())
                .responseBodyConverter(State.class, new Annotation[0], null);
        // Lenient reading lets the second object pass the reader, so this failure has to come from
        // the converter's own check for content left after the document.
        assertThrows(JsonIOException.class, () -> lenient.convert(json(twoDocuments)));
    }
}
