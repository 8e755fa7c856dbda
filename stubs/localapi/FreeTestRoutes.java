/*
 * Stand-in for the free-test server (app.config.ApiUrls sinaAnswerUrl, asked by PayManager.submitAnswer and
 * QuestionApi). Data: data/free_tests.json, per test id ("default" for the others) its questions (title, answers
 * as [text, points]) and results (the lowest total that reaches each, its title and content paragraphs).
 *   GET /api/v1/sina/answer (product_id, index = the question answered (0: none yet), score = the total before it,
 *       show_key = the answer's number, from 1, item)
 *     -> the next question {"type":"question", "question_title", "answers":[{"value","answer_no"}],
 *        "current_num", "current_score", "question_num"}, or after the last one the result
 *        {"type":"result", "result":{"title":[...], "content":[...]}} of the total; a bad index or answer answers 400
 */
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class FreeTestRoutes implements LocalApi.Area {
    private final JsonObject tests = LocalApi.json("free_tests.json").getAsJsonObject();

    @Override
    public void register(LocalApi api) {
        api.route("GET", "/api/v1/sina/answer", req -> {
            String id = req.params.getOrDefault("product_id", "");
            JsonObject test = tests.has(id) ? tests.getAsJsonObject(id) : tests.getAsJsonObject("default");
            JsonArray questions = test.getAsJsonArray("questions");
            int index = ProductRoutes.intParam(req.params.get("index"), -1);
            int score = ProductRoutes.intParam(req.params.get("score"), 0);
            if (index < 0 || index > questions.size()) {
                return LocalApi.Reply.json("{\"status\":400}").status(400);
            }
            if (index > 0) {
                JsonArray answers = questions.get(index - 1).getAsJsonObject().getAsJsonArray("answers");
                int chosen = ProductRoutes.intParam(req.params.get("show_key"), 0);
                if (chosen < 1 || chosen > answers.size()) {
                    return LocalApi.Reply.json("{\"status\":400}").status(400);
                }
                score += answers.get(chosen - 1).getAsJsonArray().get(1).getAsInt();
            }
            if (index == questions.size()) {
                JsonObject result = null;
                for (JsonElement e : test.getAsJsonArray("results")) {
                    if (score >= e.getAsJsonObject().get("min").getAsInt()) {
                        result = e.getAsJsonObject();
                    }
                }
                JsonObject body = new JsonObject();
                body.add("title", result.get("title").deepCopy());
                body.add("content", result.get("content").deepCopy());
                JsonObject reply = new JsonObject();
                reply.addProperty("type", "result");
                reply.add("result", body);
                return LocalApi.Reply.json(reply);
            }
            JsonObject question = questions.get(index).getAsJsonObject();
            JsonArray answers = new JsonArray();
            int number = 1;
            for (JsonElement e : question.getAsJsonArray("answers")) {
                JsonObject answer = new JsonObject();
                answer.addProperty("value", e.getAsJsonArray().get(0).getAsString());
                answer.addProperty("answer_no", String.valueOf(number++));
                answers.add(answer);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("type", "question");
            reply.addProperty("question_title", question.get("title").getAsString());
            reply.add("answers", answers);
            reply.addProperty("current_num", index + 1);
            reply.addProperty("current_score", score);
            reply.addProperty("question_num", questions.size());
            return LocalApi.Reply.json(reply);
        });
    }
}
