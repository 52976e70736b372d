/*
 * Reads one layer JSON object into a ShapePath, taking its name, integer id, shape data and hidden
 * flag from the keys nm, ind, ks and hd.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class LayerParser {
    public static JsonReader.Options LAYER_OPTIONS = JsonReader.Options.of("nm", "ind", "ks", "hd");

    private LayerParser() {
    }

    /**
     * The reader must already be inside the object, since this loop neither opens nor closes it.
     * Missing keys keep null, 0, null and false, and unknown keys are skipped.
     */
    public static ShapePath parse(JsonReader reader, ParserContext context) throws IOException {
        String name = null;
        int id = 0;
        AnimatableShapeValue shapes = null;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(LAYER_OPTIONS)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    id = reader.nextInt();
                    break;
                case 2:
                    shapes = AnimatableValueParser.parseShapeData(reader, context);
                    break;
                case 3:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }

        return new ShapePath(name, id, shapes, hidden);
    }

}
